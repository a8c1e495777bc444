package jalretec.dajing.com.bean;

//商城主页刷新商品数据
public class ShopCityRefershEvent {
    /**
     * The three ints are carried as given and never range-checked here; subscribers decide what
     * each value means.
     */
    public int selectedIndex;
    public int sales;
    public int price;

    public ShopCityRefershEvent(int selectedIndex, int sales, int price) {
        this.selectedIndex = selectedIndex;
        this.sales = sales;
        this.price = price;
    }
}
