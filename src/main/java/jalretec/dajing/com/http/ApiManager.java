/*
 * Declares the app's HTTP API as a Retrofit service interface. Every method is a form-encoded POST
 * to a relative "v1/..." path, and each parameter is written into the request body under the key
 * given in its @Field annotation. Retrofit builds the implementation at runtime. Each method only
 * returns an unexecuted Call. No request leaves the device until the caller runs execute or
 * enqueue on it. Responses go through the configured converter into the declared type: usually
 * BaseBean<T>, sometimes a bare bean, and ResponseBody when the caller parses the bytes itself.
 * The interface holds no state and imposes no order between calls. Each request is built only from
 * its own arguments.
 */
package jalretec.dajing.com.http;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import jalretec.dajing.com.base.MeetingDetailBean;
import jalretec.dajing.com.bean.AddAddressBean;
import jalretec.dajing.com.bean.AddGpsSpotBean;
import jalretec.dajing.com.bean.AddressBean;
import jalretec.dajing.com.bean.Agreement;
import jalretec.dajing.com.bean.Alipay;
import jalretec.dajing.com.bean.AppIconBean;
import jalretec.dajing.com.bean.AppUpdateBean;
import jalretec.dajing.com.bean.ApplyPeopleDataBean;
import jalretec.dajing.com.bean.AreaNews;
import jalretec.dajing.com.bean.AreaNewsInfo;
import jalretec.dajing.com.bean.BackMoneyBean;
import jalretec.dajing.com.bean.BackMoneyDetailBean;
import jalretec.dajing.com.bean.BlueIDBean;
import jalretec.dajing.com.bean.CensorLisBean;
import jalretec.dajing.com.bean.CheckSensorBean;
import jalretec.dajing.com.bean.ComapnyBean;
import jalretec.dajing.com.bean.ComputerSroceBean;
import jalretec.dajing.com.bean.ContactPeopleBean;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.DirectionDetailBean;
import jalretec.dajing.com.bean.ExamineSetting;
import jalretec.dajing.com.bean.FavoriteShopBean;
import jalretec.dajing.com.bean.FavoritesNewsBean;
import jalretec.dajing.com.bean.FootDataBean;
import jalretec.dajing.com.bean.GetAnswerListBean;
import jalretec.dajing.com.bean.GetArchivesBean;
import jalretec.dajing.com.bean.GetHelpBean;
import jalretec.dajing.com.bean.GetInspectLevelBean;
import jalretec.dajing.com.bean.GetInspectorListBean;
import jalretec.dajing.com.bean.GetMonitoringsBean;
import jalretec.dajing.com.bean.GetPowerConfigureBean;
import jalretec.dajing.com.bean.GetProblemBean;
import jalretec.dajing.com.bean.GetRecordBean;
import jalretec.dajing.com.bean.GetSloganBean;
import jalretec.dajing.com.bean.GetUserRangeBean;
import jalretec.dajing.com.bean.GetXfSettingBean;
import jalretec.dajing.com.bean.InquireBean;
import jalretec.dajing.com.bean.InspectBean;
import jalretec.dajing.com.bean.InspectItemBean;
import jalretec.dajing.com.bean.InspectorBean;
import jalretec.dajing.com.bean.IsStopSpeakBean;
import jalretec.dajing.com.bean.JQTuiJian;
import jalretec.dajing.com.bean.LanauageBean;
import jalretec.dajing.com.bean.LineOffDataBean;
import jalretec.dajing.com.bean.LiveBean;
import jalretec.dajing.com.bean.LiveUserStatusBean;
import jalretec.dajing.com.bean.LocationAreaBean;
import jalretec.dajing.com.bean.MapRecordBean;
import jalretec.dajing.com.bean.MapTraceDataList;
import jalretec.dajing.com.bean.MarkPointBean;
import jalretec.dajing.com.bean.MaxVolumeBean;
import jalretec.dajing.com.bean.MeetingListDataBean;
import jalretec.dajing.com.bean.MeetingOutStatusBean;
import jalretec.dajing.com.bean.MessageAddressBean;
import jalretec.dajing.com.bean.MessageAddressLimitBean;
import jalretec.dajing.com.bean.MessageDetailBean;
import jalretec.dajing.com.bean.MessageListItemBean;
import jalretec.dajing.com.bean.MessagePLBean;
import jalretec.dajing.com.bean.MessageSuggestItemBean;
import jalretec.dajing.com.bean.MyOrderBean;
import jalretec.dajing.com.bean.NaviTreeBean;
import jalretec.dajing.com.bean.NotificationMeetingPeopleBean;
import jalretec.dajing.com.bean.NowPayBean;
import jalretec.dajing.com.bean.OrderDataInfoBean;
import jalretec.dajing.com.bean.PagingBean;
import jalretec.dajing.com.bean.PatrolConductBean;
import jalretec.dajing.com.bean.PatrolPointBean;
import jalretec.dajing.com.bean.PatrolPointDetailsBean;
import jalretec.dajing.com.bean.PatrolSynthesisBean;
import jalretec.dajing.com.bean.PatrolTaskBean;
import jalretec.dajing.com.bean.PopPaBean;
import jalretec.dajing.com.bean.PopPrtroinBean;
import jalretec.dajing.com.bean.ProvinceBean;
import jalretec.dajing.com.bean.RYTokenBean;
import jalretec.dajing.com.bean.RecommendSpotBean;
import jalretec.dajing.com.bean.ReportUnitBean;
import jalretec.dajing.com.bean.RequestMeetingSuccessBean;
import jalretec.dajing.com.bean.RouteBean;
import jalretec.dajing.com.bean.ScenicAreaBean;
import jalretec.dajing.com.bean.ScenicBean;
import jalretec.dajing.com.bean.ScoreBean;
import jalretec.dajing.com.bean.SelectedAddressBean;
import jalretec.dajing.com.bean.SelectedPeopleBean;
import jalretec.dajing.com.bean.ShopCarItem;
import jalretec.dajing.com.bean.ShopDetailBean;
import jalretec.dajing.com.bean.ShopRecementItemBean;
import jalretec.dajing.com.bean.ShopTagBean;
import jalretec.dajing.com.bean.SpeakBean;
import jalretec.dajing.com.bean.SpeakPeopleAllDataBean;
import jalretec.dajing.com.bean.SpotDefualtTravelInfo;
import jalretec.dajing.com.bean.StreamLiveBean;
import jalretec.dajing.com.bean.TaskBean;
import jalretec.dajing.com.bean.TimesBean;
import jalretec.dajing.com.bean.TmpConversitionBean;
import jalretec.dajing.com.bean.TransportPricesBean;
import jalretec.dajing.com.bean.TravelServiceData;
import jalretec.dajing.com.bean.TravelShareDataBean;
import jalretec.dajing.com.bean.UserAcceptAddressBean;
import jalretec.dajing.com.bean.UserAddChaneelSucessBean;
import jalretec.dajing.com.bean.UserBroadcastBean;
import jalretec.dajing.com.bean.UserCodeBean;
import jalretec.dajing.com.bean.UserHamletBean;
import jalretec.dajing.com.bean.VedioMeetingInfo;
import jalretec.dajing.com.bean.WCItemBean;
import jalretec.dajing.com.bean.WXPay;
import jalretec.dajing.com.bean.WisdomAllPointBean;
import jalretec.dajing.com.bean.WisdomDirectionBean;
import jalretec.dajing.com.bean.WisdomPartBean;
import jalretec.dajing.com.bean.WisdomPartDetailBean;
import jalretec.dajing.com.bean.WisdomProjectBean;
import jalretec.dajing.com.bean.WisdomTrafficComputerBean;
import jalretec.dajing.com.bean.WisdomTrafficSortBean;
import jalretec.dajing.com.bean.WisdomTransportBean;
import jalretec.dajing.com.bean.WisdomTransportProjectBean;
import jalretec.dajing.com.bean.WisdomWcDetailBean;
import jalretec.dajing.com.bean.WisdomtransportDirectionBean;
import jalretec.dajing.com.util.ContentAudit;

public interface ApiManager {

    @FormUrlEncoded
    @POST("v1/TidingsList")
    Call<BaseBean<MessageListItemBean>> getMessageList(@Field("uid") String uid, @Field("page") int page, @Field("all") int all, @Field("unit") String unit, @Field("town") String town, @Field("village") String village);

    /**
     * Has the same parameter list and result type as getMessageList and only targets a different
     * path. A caller switches between the two lists by choosing the method, with no change to
     * arguments or response handling.
     */
    @FormUrlEncoded
    @POST("v1/GetMyNotifications")
    Call<BaseBean<MessageListItemBean>> getSinglePeopleMessageList(@Field("uid") String uid, @Field("page") int page, @Field("all") int all, @Field("unit") String unit, @Field("town") String town, @Field("village") String village);

    /**
     * Uses the same six-field filter as the two methods above, but converts the body into
     * UserBroadcastBean instead of MessageListItemBean.
     */
    @FormUrlEncoded
    @POST("v1/GetMyNotice")
    Call<BaseBean<UserBroadcastBean>> getUserBroadcast(@Field("uid") String uid, @Field("page") int page, @Field("all") int all, @Field("unit") String unit, @Field("town") String town, @Field("village") String village);

    /**
     * Sends two string fields and types the payload as String, so any structured data in the reply
     * is not parsed here.
     */
    @FormUrlEncoded
    @POST("v1/SetTidings")
    Call<BaseBean<String>> SetTidings(@Field("hid") String hid, @Field("in") String in);

    /**
     * Sends ten fields. Coordinates go as strings, so the caller controls their formatting, for
     * example how many decimal places are sent. language and level are ints and are sent as
     * decimal text.
     */
    @FormUrlEncoded
    @POST("v1/SearchSpot")
    Call<BaseBean<SpeakBean>> getNewJSInfo(@Field("uid") String uid, @Field("lng") String lng, @Field("lat") String lat,
                                           @Field("sn_main") String sn_main, @Field("sn_second") String sn_second,
                                           @Field("layout_id") String layout_id, @Field("spot_id") String spot_id, @Field("language") int language, @Field("level") int level, @Field("address") String address);

    /**
     * Posts to the same path as getMeetingDetail. Here id is written before uid, and the body is
     * converted into MessageDetailBean.
     */
    @FormUrlEncoded
    @POST("v1/GetPushByID")
    Call<BaseBean<MessageDetailBean>> getMessageDetail(@Field("id") String id, @Field("uid") String uid);

    /**
     * Uses the same path and the same two keys as getMessageDetail, but in the order uid, id, and
     * converts the reply into MeetingDetailBean. The caller picks the result shape by choosing the
     * method.
     */
    @FormUrlEncoded
    @POST("v1/GetPushByID")
    Call<BaseBean<MeetingDetailBean>> getMeetingDetail(@Field("uid") String uid, @Field("id") String id);

    /**
     * Overloads the method below it. A call with a String and an int resolves here and posts to
     * GetHallmarkList. A call with only an int resolves to the other overload and goes to a
     * different path.
     */
    @FormUrlEncoded
    @POST("v1/GetHallmarkList")
    Call<BaseBean<List<NotificationMeetingPeopleBean>>> getNoEnterMeetingPeople(@Field("uid") String uid, @Field("hid") int hid);

    /**
     * A call with just an int hid binds here and posts to GetUnconfirmed. The result type matches
     * the two-argument overload, so both can feed the same list handling.
     */
    @FormUrlEncoded
    @POST("v1/GetUnconfirmed")
    Call<BaseBean<List<NotificationMeetingPeopleBean>>> getNoEnterMeetingPeople(@Field("hid") int hid);

    /**
     * Sends lng and lat as doubles. Retrofit's built-in string conversion writes each with
     * Double.toString, so 120.5 is sent as 120.5 and a whole value such as 30 is sent as 30.0.
     */
    @FormUrlEncoded
    @POST("v1/TransportationProjects")
    Call<BaseBean<List<WisdomTransportProjectBean>>> getWisdomTransportProjectList(@Field("lng") double lng, @Field("lat") double lat);

    /**
     * Sends only pid and expects a list of WisdomAllPointBean inside BaseBean.
     */
    @FormUrlEncoded
    @POST("v1/GetDot")
    Call<BaseBean<List<WisdomAllPointBean>>> getWisdomProjectAllPoint(@Field("pid") String pid);

    /**
     * Unlike getMessageList, this carries two paging keys, pages and last_id, alongside the all,
     * unit, town and village filter fields.
     */
    @FormUrlEncoded
    @POST("v1/GetXiaoxiList")
    Call<BaseBean<MessageSuggestItemBean>> getSuggestList(@Field("uid") String uid, @Field("pages") int pages, @Field("last_id") String last_id, @Field("all") int all, @Field("unit") String unit, @Field("town") String town, @Field("village") String village);

    /**
     * Returns DJUser wrapped in BaseBean. The login, bindPhone, wxLogin, allogin and editUserInfo
     * calls below return the same type, so one handler can process any of their replies.
     */
    @FormUrlEncoded
    @POST("v1/GetUser")
    Call<BaseBean<DJUser>> getUserInfo(@Field("uid") String uid);

    /**
     * Sends only uid and converts the body into Agreement.
     */
    @FormUrlEncoded
    @POST("v1/GetUserProtocol")
    Call<BaseBean<Agreement>> getAgreement(@Field("uid") String uid);

    /**
     * Sends only uid and converts the body into ComapnyBean.
     */
    @FormUrlEncoded
    @POST("v1/getCompany")
    Call<BaseBean<ComapnyBean>> getCompany(@Field("uid") String uid);

    /**
     * Declared as Call<ResponseBody>, so no converter runs and the caller reads and parses the raw
     * body itself. All seven fields are strings, including lng, lat and sea_dis_self.
     */
    @FormUrlEncoded
    @POST("v1/Addspot")
    Call<ResponseBody> addGpsSpot(@Field("uid") String uid, @Field("scenic_id") String scenic_id, @Field("name") String name, @Field("logo") String logo, @Field("sea_dis_self") String sea_dis_self, @Field("lng") String lng, @Field("lat") String lat);

    /**
     * Sends only uid and expects a list of AddGpsSpotBean.
     */
    @FormUrlEncoded
    @POST("v1/MySpots")
    Call<BaseBean<List<AddGpsSpotBean>>> getGpsSpotList(@Field("uid") String uid);

    /**
     * Sends the same sn_main and sn_second keys that getNewJSInfo sends, and types the payload as
     * String.
     */
    @FormUrlEncoded
    @POST("v1/GetRadii")
    Call<BaseBean<String>> getRadii(@Field("sn_main") String sn_main, @Field("sn_second") String sn_second);

    /**
     * Sends uid and news_id and reuses MessageSuggestItemBean, the same result type as
     * getSuggestList, so both feed the same item handling.
     */
    @FormUrlEncoded
    @POST("v1/GetNewsXiaoxi")
    Call<BaseBean<MessageSuggestItemBean>> getNewSuggestList(@Field("uid") String uid, @Field("news_id") String news_id);

    /**
     * Sends only uid and expects a list of WisdomProjectBean.
     */
    @FormUrlEncoded
    @POST("v1/GetProject")
    Call<BaseBean<List<WisdomProjectBean>>> get_wisdom_project(@Field("uid") String uid);

    /**
     * The title, scope and content fields are strings, while lng and lat are doubles formatted by
     * Double.toString.
     */
    @FormUrlEncoded
    @POST("v1/AddProject")
    Call<BaseBean<String>> wisdom_add_project(@Field("title") String title, @Field("scope") String scope, @Field("content") String content, @Field("lng") double lng, @Field("lat") double lat);

    /**
     * Sends pid and expects a list of WisdomDirectionBean.
     */
    @FormUrlEncoded
    @POST("v1/GetGroup")
    Call<BaseBean<List<WisdomDirectionBean>>> get_wisdom_direction(@Field("pid") String pid);

    /**
     * Sends ten fields. start and sort are strings, while lng and lat are doubles, unlike the
     * point call below, which passes coordinates as strings.
     */
    @FormUrlEncoded
    @POST("v1/AddGroup")
    Call<BaseBean<String>> wisdom_add_AddGroup(@Field("pid") String pid, @Field("tid") String tid, @Field("start") String start, @Field("sort") String sort, @Field("title") String title, @Field("position") String position, @Field("road") String road, @Field("content") String content, @Field("lng") double lng, @Field("lat") double lat);

    /**
     * Sends thirteen fields. lx and sort are ints sent as decimal text, and lng and lat are
     * strings passed through unchanged, so the caller chooses their precision.
     */
    @FormUrlEncoded
    @POST("v1/AddOrigin")
    Call<BaseBean<String>> wisdom_add_point(@Field("gid") String gid, @Field("lx") int lx, @Field("direction") String direction, @Field("group_name") String group_name, @Field("group_id") String group_id, @Field("mode") String mode, @Field("distance") String distance, @Field("dot") String dot, @Field("sort") int sort, @Field("sensor_id") String sensor_id, @Field("position") String position, @Field("lng") String lng, @Field("lat") String lat);

    /**
     * Has the same two-field shape and result type as getNewSuggestList but targets a different
     * path.
     */
    @FormUrlEncoded
    @POST("v1/GetHallNewsList")
    Call<BaseBean<MessageSuggestItemBean>> getNewBigRoomList(@Field("uid") String uid, @Field("news_id") String news_id);

    /**
     * Mirrors getSuggestList field for field, including pages and last_id, and shares its result
     * type.
     */
    @FormUrlEncoded
    @POST("v1/GetHallList")
    Call<BaseBean<MessageSuggestItemBean>> getBigRoomList(@Field("uid") String uid, @Field("pages") int pages, @Field("last_id") String last_id, @Field("all") int all, @Field("unit") String unit, @Field("town") String town, @Field("village") String village);

    /**
     * Sends gid and converts the body into DirectionDetailBean. editDirectionDetail posts changes
     * for a record of the same kind, keyed by id.
     */
    @FormUrlEncoded
    @POST("v1/GetGroupByID")
    Call<BaseBean<DirectionDetailBean>> getDirectionDetail(@Field("gid") String gid);

    /**
     * All five fields are strings. Together with wxLogin and allogin, this is one of three calls
     * that send the same deviceid, token and types keys and return DJUser.
     */
    @FormUrlEncoded
    @POST("v1/LoginByCode")
    Call<BaseBean<DJUser>> login(@Field("mobile") String mobile, @Field("code") String code, @Field("deviceid") String deviceid, @Field("token") String token, @Field("types") String types);

    /**
     * The payload is typed Integer, so a non-numeric value in that part of the reply fails
     * conversion rather than arriving as text.
     */
    @FormUrlEncoded
    @POST("v1/AddNote")
    Call<BaseBean<Integer>> addNaviNodePoint(@Field("uid") String uid, @Field("content") String content, @Field("lx") String lx, @Field("device") String device, @Field("only") String only);

    /**
     * Expects a nested list, a list of lists of MapRecordBean. getDotCollect below returns a
     * single flat list of the same element type.
     */
    @FormUrlEncoded
    @POST("v1/GetRoute")
    Call<BaseBean<List<List<MapRecordBean>>>> getRoute(@Field("uid") String uid, @Field("device") String device);

    /**
     * Sends the same uid and device pair as getRoute.
     */
    @FormUrlEncoded
    @POST("v1/GetDotCollect")
    Call<BaseBean<List<MapRecordBean>>> getDotCollect(@Field("uid") String uid, @Field("device") String device);

    /**
     * Filters by three location strings, atprovince, atcity and atarea. The same three keys
     * reappear in uploadUserAddress and editUserInfo.
     */
    @FormUrlEncoded
    @POST("v1/GetScenic")
    Call<BaseBean<List<ScenicBean>>> getScenicList(@Field("atprovince") String atprovince, @Field("atcity") String atcity, @Field("atarea") String atarea);

    /**
     * Sends scenic_id and returns MarkPointBean items.
     */
    @FormUrlEncoded
    @POST("v1/GetSpotList")
    Call<BaseBean<List<MarkPointBean>>> getScenicSpotList(@Field("scenic_id") String scenic_id);

    /**
     * Returns a raw ResponseBody. The key attr_pirce_ids is sent exactly as spelled and must match
     * what the server reads. item_count is an int.
     */
    @FormUrlEncoded
    @POST("v1/PostNewShopUserBasketItem")
    Call<ResponseBody> add2ShopCar(@Field("uid") String uid, @Field("item_id") String item_id, @Field("attr_pirce_ids") String attr_pirce_ids, @Field("item_count") int item_count);

    /**
     * Uses a raw BaseBean with no type argument, so the converter cannot know the payload type and
     * the caller gets whatever the raw wrapper holds. getBindCode posts to the same path.
     */
    @FormUrlEncoded
    @POST("v1/SendSmsCode")
    Call<BaseBean> getCheckCode(@Field("t") String t, @Field("mobile") String mobile);
    /**
     * Posts to the same path as getCheckCode, adding a uid field ahead of t and mobile.
     */
    @FormUrlEncoded
    @POST("v1/SendSmsCode")
    Call<BaseBean> getBindCode(@Field("uid") String uid, @Field("t") String t, @Field("mobile") String mobile);

    /**
     * Sends the new mobile number and its code under mobile_new and code_new, and returns the
     * updated DJUser.
     */
    @FormUrlEncoded
    @POST("v1/UpdateUserMobile")
    Call<BaseBean<DJUser>> bindPhone(@Field("uid") String uid, @Field("mobile_new") String mobile_new, @Field("code_new") String code_new);

    /**
     * Matches login except that mobile is dropped and only code identifies the user.
     */
    @FormUrlEncoded
    @POST("v1/LoginByWechat")
    Call<BaseBean<DJUser>> wxLogin(@Field("code") String code, @Field("deviceid") String deviceid, @Field("token") String token, @Field("types") String types);

    /**
     * Sends two token-like keys, token and ym_token, alongside deviceid and types.
     */
    @FormUrlEncoded
    @POST("v1/GetTel")
    Call<BaseBean<DJUser>> allogin(@Field("token") String token, @Field("deviceid") String deviceid, @Field("ym_token") String ym_token, @Field("types") String types);

    /**
     * Sends deviceid before uid and types the payload as String.
     */
    @FormUrlEncoded
    @POST("v1/OutLogin")
    Call<BaseBean<String>> outLogin(@Field("deviceid") String deviceid, @Field("uid") String uid);

    /**
     * Sends uid and converts the reply into AppUpdateBean, the same type GetAppByID returns.
     */
    @FormUrlEncoded
    @POST("v1/GetVersion")
    Call<BaseBean<AppUpdateBean>> getVersion(@Field("uid") String uid);

    /**
     * Sends doubles for lng and lat and converts the body into RecommendSpotBean.
     */
    @FormUrlEncoded
    @POST("v1/Ads")
    Call<BaseBean<RecommendSpotBean>> getRecommendSpot(@Field("lng") double lng, @Field("lat") double lat);

    /**
     * sales, jiage and page are ints sent as decimal text, so 0, 1 and 3 appear as
     * sales=0&jiage=1&page=3.
     */
    @FormUrlEncoded
    @POST("v1/GetShopItemLists")
    Call<BaseBean<ShopRecementItemBean>> getShopItemList(@Field("uid") String uid, @Field("tag_id") String tag_id, @Field("sales") int sales, @Field("jiage") int jiage, @Field("page") int page);

    /**
     * page is a double, so Retrofit's default conversion sends 1 as 1.0. The other four fields are
     * strings passed through as given.
     */
    @FormUrlEncoded
    @POST("v1/GetShopRecItemList")
    Call<BaseBean<ShopRecementItemBean>> getShopRecItemList(@Field("rect") String rect, @Field("page") double page, @Field("item_id") String item_id, @Field("exclude_itemids") String exclude_itemids, @Field("title") String title);

    /**
     * Sends only uid and returns ShopCarItem, the same type getShopCarBusinessList returns.
     */
    @FormUrlEncoded
    @POST("v1/GetShopUserBasket")
    Call<BaseBean<ShopCarItem>> getShopCarList(@Field("uid") String uid);

    /**
     * Sends uid and item_id and converts the reply into ShopDetailBean.
     */
    @FormUrlEncoded
    @POST("v1/GetShopItemDetail")
    Call<BaseBean<ShopDetailBean>> getShopItemDetail(@Field("uid") String uid, @Field("item_id") String item_id);

    /**
     * item_count and user_addr_id are ints. exclude_itemids is one string, so any list of ids must
     * already be joined by the caller.
     */
    @FormUrlEncoded
    @POST("v1/GetShopLogisticsForItem")
    Call<BaseBean<TransportPricesBean>> getShopLogisticsForItem(@Field("uid") String uid, @Field("item_id") String item_id, @Field("exclude_itemids") String exclude_itemids, @Field("item_count") int item_count, @Field("user_addr_id") int user_addr_id);

    /**
     * Sends only uid and expects a list of ProvinceBean.
     */
    @FormUrlEncoded
    @POST("v1/GetShopAreaList")
    Call<BaseBean<List<ProvinceBean>>> getcountriesAddressList(@Field("uid") String uid);

    /**
     * Sends eight string fields. isdefault travels as a string, not a boolean, so its value
     * reaches the server exactly as the caller wrote it.
     */
    @FormUrlEncoded
    @POST("v1/PostNewShopUserAddr")
    Call<BaseBean<String>> addAcceptAddress(@Field("uid") String uid, @Field("provincecode") String provincecode, @Field("citycode") String citycode, @Field("areacode") String areacode, @Field("addr") String addr, @Field("relname") String relname, @Field("mobile") String mobile, @Field("isdefault") String isdefault);

    /**
     * Sends only uid and expects a list of UserAcceptAddressBean.
     */
    @FormUrlEncoded
    @POST("v1/GetShopUserAddrList")
    Call<BaseBean<List<UserAcceptAddressBean>>> getAddressList(@Field("uid") String uid);

    /**
     * Posts to the same path as getShopCarBusinessList, with the same six keys in a different
     * order, and converts the reply into NowPayBean instead of ShopCarItem.
     */
    @FormUrlEncoded
    @POST("v1/Preview")
    Call<BaseBean<NowPayBean>> getPayBusiness(@Field("uid") String uid, @Field("item_id") String item_id, @Field("lx") String lx, @Field("item_count") int item_count, @Field("attr_pirce_ids") String attr_pirce_ids, @Field("cart") String cart);

    /**
     * Has the same nine parameters as zhifubaoPay. The two differ only in path and result type,
     * WXPay here and Alipay there, so the caller's choice of method picks the payment shape.
     */
    @FormUrlEncoded
    @POST("v1/CreateOrder")
    Call<BaseBean<WXPay>> weChatPay(@Field("uid") String uid, @Field("cart") String cart, @Field("item_id") String item_id, @Field("lx") String lx, @Field("item_count") int item_count, @Field("attr_pirce_ids") String attr_pirce_ids, @Field("mode") int mode, @Field("address_id") String address_id, @Field("ly") String ly);

    /**
     * Takes only uid and an existing order_id, unlike weChatPay, which sends the full cart and
     * item details.
     */
    @FormUrlEncoded
    @POST("v1/WechatAgain")
    Call<BaseBean<WXPay>> weChatPayAgain(@Field("uid") String uid, @Field("order_id") String order_id);

    /**
     * Has the same parameter list as weChatPay, but posts to ZfbOrder and converts into Alipay.
     */
    @FormUrlEncoded
    @POST("v1/ZfbOrder")
    Call<BaseBean<Alipay>> zhifubaoPay(@Field("uid") String uid, @Field("cart") String cart, @Field("item_id") String item_id, @Field("lx") String lx, @Field("item_count") int item_count, @Field("attr_pirce_ids") String attr_pirce_ids, @Field("mode") int mode, @Field("address_id") String address_id, @Field("ly") String ly);

    /**
     * The Alipay-typed counterpart of weChatPayAgain, sending the same uid and order_id pair.
     */
    @FormUrlEncoded
    @POST("v1/ZfbAgain")
    Call<BaseBean<Alipay>> zhifubaoPayAgain(@Field("uid") String uid, @Field("order_id") String order_id);

    /**
     * Keyed by scenic_id and spot_id instead of cart or item fields, and returns WXPay.
     */
    @FormUrlEncoded
    @POST("v1/getScenicWechatPayAppPrepayID")
    Call<BaseBean<WXPay>> wxPay(@Field("uid") String uid, @Field("scenic_id") String scenic_id, @Field("spot_id") String spot_id);

    /**
     * Takes the same three fields as wxPay but converts into Alipay.
     */
    @FormUrlEncoded
    @POST("v1/getScenicAliPayAppPayParam")
    Call<BaseBean<Alipay>> aliPay(@Field("uid") String uid, @Field("scenic_id") String scenic_id, @Field("spot_id") String spot_id);

    /**
     * Sends uid and order_id and converts the reply into OrderDataInfoBean.
     */
    @FormUrlEncoded
    @POST("v1/GetOrderDetails")
    Call<BaseBean<OrderDataInfoBean>> getOrderDataInfo(@Field("uid") String uid, @Field("order_id") String order_id);

    /**
     * page is a double and goes out as, for example, 2.0, while lx is a string passed through
     * unchanged.
     */
    @FormUrlEncoded
    @POST("v1/MyOrderList")
    Call<BaseBean<MyOrderBean>> getOrderList(@Field("uid") String uid, @Field("lx") String lx, @Field("page") double page);

    /**
     * cancelOrder, querenOrder and delOrder share one shape, uid plus order_id with a String
     * payload, and differ only in path.
     */
    @FormUrlEncoded
    @POST("v1/CancelOrder")
    Call<BaseBean<String>> cancelOrder(@Field("uid") String uid, @Field("order_id") String order_id);

    /**
     * Has the same two fields and payload type as cancelOrder, posted to QuerenOrder.
     */
    @FormUrlEncoded
    @POST("v1/QuerenOrder")
    Call<BaseBean<String>> querenOrder(@Field("uid") String uid, @Field("order_id") String order_id);

    /**
     * Has the same two fields and payload type as cancelOrder, posted to DelOrder.
     */
    @FormUrlEncoded
    @POST("v1/DelOrder")
    Call<BaseBean<String>> delOrder(@Field("uid") String uid, @Field("order_id") String order_id);

    /**
     * Keyed only by types, with no uid, and returns the same AppUpdateBean type as getVersion.
     */
    @FormUrlEncoded
    @POST("v1/GetAppByID")
    Call<BaseBean<AppUpdateBean>> GetAppByID(@Field("types") String types);
    /**
     * The payload is a list of plain strings. types and app_type are the only inputs.
     */
    @FormUrlEncoded
    @POST("v1/GetImagesTypes")
    Call<BaseBean<List<String>>> GetImagesTypes(@Field("types") String types, @Field("app_type") String app_type);

    /**
     * Has the same fields as addAcceptAddress with addrid in front, but returns a raw
     * ResponseBody, so the caller must parse the reply itself.
     */
    @FormUrlEncoded
    @POST("v1/PostUpdateShopUserAddr")
    Call<ResponseBody> updateAcceptAddress(@Field("addrid") String addrid, @Field("uid") String uid, @Field("provincecode") String provincecode, @Field("citycode") String citycode, @Field("areacode") String areacode, @Field("addr") String addr, @Field("relname") String relname, @Field("mobile") String mobile, @Field("isdefault") String isdefault);

    /**
     * Sends addrid and uid and returns a raw ResponseBody.
     */
    @FormUrlEncoded
    @POST("v1/PostDelShopUserAddr")
    Call<ResponseBody> delectedAcceptAddress(@Field("addrid") String addrid, @Field("uid") String uid);

    /**
     * Sends uid and expects a list of ShopTagBean.
     */
    @FormUrlEncoded
    @POST("v1/GetShopTagList")
    Call<BaseBean<List<ShopTagBean>>> getShopTagList(@Field("uid") String uid);

    /**
     * Returns AddressBean directly, without the BaseBean wrapper, so the converter maps the whole
     * body onto AddressBean.
     */
    @FormUrlEncoded
    @POST("v1/GetAddress")
    Call<AddressBean> GetAddress(@Field("uid") String uid);

    /**
     * lng and lat are strings here, so the caller controls formatting. uid follows them.
     */
    @FormUrlEncoded
    @POST("v1/GetCurrentScenic")
    Call<BaseBean<LocationAreaBean>> getLocationArea(@Field("lng") String lng, @Field("lat") String lat, @Field("uid") String uid);

    /**
     * getUserCity, getUserArea, getUserStreet and getUserHamlet share one signature, a single code
     * field returning a list of UserHamletBean, and differ only in path.
     */
    @FormUrlEncoded
    @POST("v1/GetCityList")
    Call<BaseBean<List<UserHamletBean>>> getUserCity(@Field("code") String code);

    /**
     * Same shape as getUserCity, posted to GetAreaList.
     */
    @FormUrlEncoded
    @POST("v1/GetAreaList")
    Call<BaseBean<List<UserHamletBean>>> getUserArea(@Field("code") String code);

    /**
     * Same shape as getUserCity, posted to GetStreetList.
     */
    @FormUrlEncoded
    @POST("v1/GetStreetList")
    Call<BaseBean<List<UserHamletBean>>> getUserStreet(@Field("code") String code);

    /**
     * Same shape as getUserCity, posted to GetVillageList.
     */
    @FormUrlEncoded
    @POST("v1/GetVillageList")
    Call<BaseBean<List<UserHamletBean>>> getUserHamlet(@Field("code") String code);

    /**
     * Unlike the four calls above, this sends its value under the key id rather than code, though
     * it returns the same UserHamletBean list.
     */
    @FormUrlEncoded
    @POST("v1/GetProvinceList")
    Call<BaseBean<List<UserHamletBean>>> getUserProvice(@Field("id") String id);

    /**
     * Sends uid and expects a list of LanauageBean.
     */
    @FormUrlEncoded
    @POST("v1/GetCountry")
    Call<BaseBean<List<LanauageBean>>> getCountry(@Field("uid") String uid);

    /**
     * Sends three location strings and converts the reply into UserCodeBean.
     */
    @FormUrlEncoded
    @POST("v1/GetByCode")
    Call<BaseBean<UserCodeBean>> getUserAddressCode(@Field("province") String province, @Field("city") String city, @Field("area") String area);

    /**
     * Sends thirteen string fields: location names, their matching *_code keys, types and
     * truename. The keys are spelled atprovince and astreet here, and both spellings recur in
     * editUserInfo.
     */
    @FormUrlEncoded
    @POST("v1/AddOtherArea")
    Call<BaseBean<String>> uploadUserAddress(@Field("uid") String uid, @Field("atprovince") String atprovince, @Field("atcity") String atcity, @Field("atarea") String atarea, @Field("astreet") String astreet, @Field("avillage") String avillage, @Field("province_code") String province_code, @Field("city_code") String city_code, @Field("area_code") String area_code, @Field("street_code") String street_code, @Field("village_code") String village_code, @Field("types") String types, @Field("truename") String truename);

    /**
     * Sends seventeen string fields and returns the updated DJUser. Each argument is bound by
     * position, so swapping two String arguments at a call site still compiles but sends values
     * under the wrong keys.
     */
    @FormUrlEncoded
    @POST("v1/UserEdit")
    Call<BaseBean<DJUser>> editUserInfo(@Field("uid") String uid, @Field("nickname") String nickname, @Field("sex") String sex, @Field("age") String age, @Field("occupation") String occupation, @Field("atprovince") String atprovince, @Field("atcity") String atcity, @Field("atarea") String atarea, @Field("address") String address, @Field("province_code") String province_code, @Field("city_code") String city_code, @Field("area_code") String area_code, @Field("street_code") String street_code, @Field("astreet") String astreet, @Field("avillage") String avillage, @Field("village_code") String village_code, @Field("truename") String truename);

    /**
     * Sends only cart_id.
     */
    @FormUrlEncoded
    @POST("v1/CartDel")
    Call<BaseBean<String>> shopCarDelected(@Field("cart_id") String cart_id);

    /**
     * item_count is written before cart_id. It is an int sent as decimal text.
     */
    @FormUrlEncoded
    @POST("v1/CartEdit")
    Call<BaseBean<String>> shopCarEdit(@Field("item_count") int item_count, @Field("cart_id") String cart_id);

    /**
     * scope is an int here, while getAroundWC sends a double scope. A value of 500 goes out as 500
     * here and as 500.0 there.
     */
    @FormUrlEncoded
    @POST("v1/GetNearbyCar")
    Call<BaseBean<List<WisdomPartBean>>> getWisdomPart(@Field("lng") double lng, @Field("lat") double lat, @Field("scope") int scope);

    /**
     * Sends id and uid and converts into WisdomPartDetailBean.
     */
    @FormUrlEncoded
    @POST("v1/GetCarByID")
    Call<BaseBean<WisdomPartDetailBean>> getWisdomPartDetailInfo(@Field("id") String id, @Field("uid") String uid);

    /**
     * Returns CensorLisBean directly rather than inside BaseBean, so the whole body maps onto that
     * class.
     */
    @FormUrlEncoded
    @POST("v1/GetCensorList")
    Call<CensorLisBean> GetCensorList(@Field("pid") String pid);

    /**
     * Returns ScoreBean unwrapped and is keyed by pid alone.
     */
    @FormUrlEncoded
    @POST("v1/GetScoreList")
    Call<ScoreBean> getScoreList(@Field("pid") String pid);

    /**
     * Sends uid and converts into MessageAddressBean. getMessagePeopleList and getUserSearch
     * return the same type.
     */
    @FormUrlEncoded
    @POST("v1/GetJurisdiction")
    Call<BaseBean<MessageAddressBean>> getMessageAddressList(@Field("uid") String uid);

    /**
     * Reuses the all, unit, town and village filter keys of the message lists and adds a title
     * field.
     */
    @FormUrlEncoded
    @POST("v1/GetSearchPeople")
    Call<BaseBean<List<ContactPeopleBean>>> searchContactPeople(@Field("uid") String uid, @Field("all") int all, @Field("unit") String unit, @Field("town") String town, @Field("village") String village, @Field("title") String title);

    /**
     * Sends seven string fields, including file and audio. AtPeople sends the same fields except
     * that team_id replaces tid.
     */
    @FormUrlEncoded
    @POST("v1/AddReply")
    Call<BaseBean<String>> AddReply(@Field("uid") String uid, @Field("pid") String pid, @Field("types") String types, @Field("file") String file, @Field("tid") String tid, @Field("content") String content, @Field("audio") String audio);

    /**
     * Two id and type pairs, lid/ltypes and rid/rtypes, plus a page passed as a string, return
     * GetArchivesBean unwrapped.
     */
    @FormUrlEncoded
    @POST("v1/GetArchives")
    Call<GetArchivesBean> getArchives(@Field("uid") String uid, @Field("lid") String lid, @Field("ltypes") String ltypes, @Field("rid") String rid, @Field("rtypes") String rtypes, @Field("page") String page);

    /**
     * Sends id and expects a list of WisdomtransportDirectionBean.
     */
    @FormUrlEncoded
    @POST("v1/TrafficDirectionGroup")
    Call<BaseBean<List<WisdomtransportDirectionBean>>> getWisdomTranspotDetailInfo(@Field("id") String id);

    /**
     * Sends id and converts into WisdomWcDetailBean.
     */
    @FormUrlEncoded
    @POST("v1/GetToiletByID")
    Call<BaseBean<WisdomWcDetailBean>> getWisdomWcDetailInfo(@Field("id") String id);

    /**
     * Returns RouteBean unwrapped. GetUserByID returns the same type.
     */
    @FormUrlEncoded
    @POST("v1/GetRouteList")
    Call<RouteBean> getRouteList(@Field("uid") String uid, @Field("pid") String pid);

    /**
     * Shares RouteBean with getRouteList and adds an int types field.
     */
    @FormUrlEncoded
    @POST("v1/GetUserByID")
    Call<RouteBean> GetUserByID(@Field("uid") String uid, @Field("pid") String pid, @Field("types") int types);

    /**
     * Returns PatrolConductBean unwrapped. GetPatrolList, GetPatrolConduct and GetMyTaskList also
     * return it, so one parser covers all four.
     */
    @FormUrlEncoded
    @POST("v1/GetPatrolRecord")
    Call<PatrolConductBean> GetPatrolRecord(@Field("uid") String uid, @Field("lx") String lx, @Field("code") String code, @Field("page") String page);

    /**
     * Sends uid and pid and converts into GetRecordBean inside BaseBean.
     */
    @FormUrlEncoded
    @POST("v1/GetRecord")
    Call<BaseBean<GetRecordBean>> GetRecord(@Field("uid") String uid, @Field("pid") String pid);

    /**
     * pages is a double, so 1 is sent as 1.0. GetMyProblem returns the same GetProblemBean but
     * sends its page under the key page as a string.
     */
    @FormUrlEncoded
    @POST("v1/GetProblemList")
    Call<GetProblemBean> getProblemList(@Field("uid") String uid, @Field("pages") double pages, @Field("types") String types);

    /**
     * page is a string here, so the caller formats it.
     */
    @FormUrlEncoded
    @POST("v1/GetMyProblem")
    Call<GetProblemBean> GetMyProblem(@Field("uid") String uid, @Field("page") String page);

    /**
     * Sends uid and page and returns PagingBean unwrapped.
     */
    @FormUrlEncoded
    @POST("v1/GetPaging")
    Call<PagingBean> GetPaging(@Field("uid") String uid, @Field("page") String page);

    /**
     * Sends five string fields, in the order uid, types, code, lx, page.
     */
    @FormUrlEncoded
    @POST("v1/GetPatrolList")
    Call<PatrolConductBean> GetPatrolList(@Field("uid") String uid, @Field("types") String types, @Field("code") String code, @Field("lx") String lx, @Field("page") String page);

    /**
     * Sends seven string fields. The date-like key here is riqi in lower case.
     */
    @FormUrlEncoded
    @POST("v1/GetPatrolTaskByID")
    Call<PatrolTaskBean> GetPatrolTaskByID(@Field("uid") String uid, @Field("id") String id, @Field("sid") String sid, @Field("types") String types, @Field("mark") String mark, @Field("riqi") String riqi, @Field("lx") String lx);

    /**
     * Has the same fields and order as GetPatrolList, posted to GetPatrolConduct.
     */
    @FormUrlEncoded
    @POST("v1/GetPatrolConduct")
    Call<PatrolConductBean> GetPatrolConduct(@Field("uid") String uid, @Field("types") String types, @Field("code") String code, @Field("lx") String lx, @Field("page") String page);

    /**
     * Filters by title and level and returns InspectBean unwrapped.
     */
    @FormUrlEncoded
    @POST("v1/GetInspectList")
    Call<InspectBean> GetInspectList(@Field("uid") String uid, @Field("title") String title, @Field("level") String level);

    /**
     * Sends only uid and converts into GetInspectLevelBean.
     */
    @FormUrlEncoded
    @POST("v1/GetInspectLevel")
    Call<BaseBean<GetInspectLevelBean>> GetInspectLevel(@Field("uid") String uid);

    /**
     * Filters by street_code, village_code and title and returns InspectorBean unwrapped.
     */
    @FormUrlEncoded
    @POST("v1/GetInspector")
    Call<InspectorBean> GetInspector(@Field("uid") String uid, @Field("street_code") String street_code, @Field("village_code") String village_code, @Field("title") String title);

    /**
     * Deletes by id alone and types the payload as String.
     */
    @FormUrlEncoded
    @POST("v1/DelInspectionItems")
    Call<BaseBean<String>> DelInspectionItems(@Field("id") String id);

    /**
     * Has the same shape as DelInspectionItems, posted to DelInspectionPoint.
     */
    @FormUrlEncoded
    @POST("v1/DelInspectionPoint")
    Call<BaseBean<String>> DelInspectionPoint(@Field("id") String id);

    /**
     * Uses a raw BaseBean with no type argument and sends only title.
     */
    @FormUrlEncoded
    @POST("v1/AddPatrolPoint")
    Call<BaseBean> AddPatrolPoint(@Field("title") String title);

    /**
     * Sends uid and id and returns PatrolPointDetailsBean unwrapped.
     */
    @FormUrlEncoded
    @POST("v1/GetPatrolPointByID")
    Call<PatrolPointDetailsBean> GetPatrolPointByID(@Field("uid") String uid, @Field("id") String id);

    /**
     * score is a string, so its numeric format is whatever the caller supplies.
     */
    @FormUrlEncoded
    @POST("v1/AddPatrol")
    Call<BaseBean<String>> AddPatrol(@Field("uid") String uid, @Field("score") String score, @Field("note") String note, @Field("pid") String pid);

    /**
     * Returns InquireBean unwrapped. The key type is singular here, while most calls use types.
     */
    @FormUrlEncoded
    @POST("v1/SetPatrolByID")
    Call<InquireBean> setPatrolByID(@Field("uid") String uid, @Field("project_id") String project_id, @Field("is_mark") String is_mark, @Field("type") String type);

    /**
     * Sends only uid and returns GetMonitoringsBean unwrapped.
     */
    @FormUrlEncoded
    @POST("v1/GetMonitorings")
    Call<GetMonitoringsBean> getMonitorings(@Field("uid") String uid);

    /**
     * Filters by tid, riqi and is_check, all sent as strings.
     */
    @FormUrlEncoded
    @POST("v1/GetMyTaskList")
    Call<PatrolConductBean> GetMyTaskList(@Field("uid") String uid, @Field("tid") String tid, @Field("riqi") String riqi, @Field("is_check") String is_check);

    /**
     * Sends uid and expects a list of ComputerSroceBean.
     */
    @FormUrlEncoded
    @POST("v1/GetScoreLevel")
    Call<BaseBean<List<ComputerSroceBean>>> GetScoreLevel(@Field("uid") String uid);

    /**
     * Sends the camel-case keys timeId and riQi exactly as written. riQi differs in case from riqi
     * in GetPatrolTaskByID, and form keys are sent literally.
     */
    @FormUrlEncoded
    @POST("v1/AddTaskScore")
    Call<BaseBean<String>> AddTaskScore(@Field("uid") String uid, @Field("tid") String tid, @Field("sid") String sid, @Field("score") String score, @Field("timeId") String timeId, @Field("riQi") String riQi, @Field("type") String type);

    /**
     * Deletes a task by id.
     */
    @FormUrlEncoded
    @POST("v1/DelTask")
    Call<BaseBean<String>> DelTask(@Field("id") String id);
    /**
     * Takes the same id as DelTask plus a types string.
     */
    @FormUrlEncoded
    @POST("v1/SetTask")
    Call<BaseBean<String>> SetTask(@Field("id") String id,@Field("types") String types);

    /**
     * Sends gid and expects a list of CheckSensorBean.
     */
    @FormUrlEncoded
    @POST("v1/GetCheck")
    Call<BaseBean<List<CheckSensorBean>>> getCheck(@Field("gid") String gid);

    /**
     * Returns TaskBean, the same type GetTaskByID returns. The *_string fields travel beside their
     * *_code counterparts.
     */
    @FormUrlEncoded
    @POST("v1/AddCheckTask")
    Call<BaseBean<TaskBean>> AddCheckTask(@Field("uid") String uid, @Field("town_number") String town_number, @Field("village_number") String village_number, @Field("spot_number") String spot_number, @Field("term") String term, @Field("street_code") String street_code, @Field("street_string") String street_string, @Field("village_code") String village_code, @Field("village_string") String village_string);

    /**
     * Mixes numeric types. coordinates, speed, lng and lat are doubles, direction is a float and
     * coordinate_direction is an int. A float of 90 is sent as 90.0 and an int of 1 as 1. The keys
     * deciveID and projectID are sent exactly as spelled.
     */
    @FormUrlEncoded
    @POST("v1/TrafficData")
    Call<BaseBean<WisdomTrafficComputerBean>> upLoadTrafficData(@Field("coordinates") double coordinates, @Field("group_name") String group_name, @Field("speed") double speed, @Field("direction") float direction, @Field("coordinate_direction") int coordinate_direction, @Field("lng") double lng, @Field("lat") double lat, @Field("deciveID") String deciveID, @Field("projectID") String projectID);

    /**
     * Sends gid and converts into WisdomTrafficSortBean.
     */
    @FormUrlEncoded
    @POST("v1/getSortById")
    Call<BaseBean<WisdomTrafficSortBean>> getDirectionMaxSort(@Field("gid") String gid);

    /**
     * Sends uid and expects a list of GetPowerConfigureBean.
     */
    @FormUrlEncoded
    @POST("v1/GetPowerConfigure")
    Call<BaseBean<List<GetPowerConfigureBean>>> GetPowerConfigure(@Field("uid") String uid);

    /**
     * Sends eighteen string fields, ending with edit_id and isTemp. Because every parameter is a
     * String, argument order at the call site is the only thing keeping each value under the right
     * key.
     */
    @FormUrlEncoded
    @POST("v1/AddPowerConfigure")
    Call<BaseBean<String>> AddPowerConfigure(@Field("uid") String uid, @Field("sid") String sid, @Field("name") String name, @Field("tel") String tel, @Field("content") String content, @Field("jurisdiction") String jurisdiction, @Field("atprovince") String atprovince, @Field("atcity") String atcity, @Field("atarea") String atarea, @Field("astreet") String astreet, @Field("avillage") String avillage, @Field("province_code") String province_code, @Field("city_code") String city_code, @Field("area_code") String area_code, @Field("street_code") String street_code, @Field("village_code") String village_code, @Field("edit_id") String edit_id, @Field("isTemp") String isTemp);

    /**
     * Sends uid and title and expects a list of GetUserRangeBean.
     */
    @FormUrlEncoded
    @POST("v1/GetUserRange")
    Call<BaseBean<List<GetUserRangeBean>>> GetUserRange(@Field("uid") String uid, @Field("title") String title);

    /**
     * Sends only uid and converts into AddAddressBean.
     */
    @FormUrlEncoded
    @POST("v1/GetProjectScope")
    Call<BaseBean<AddAddressBean>> GetProjectScope(@Field("uid") String uid);

    /**
     * lng and lat are doubles. scope, title and logo are strings.
     */
    @FormUrlEncoded
    @POST("v1/AddBiaoshi")
    Call<BaseBean<String>> addMarkPoint(@Field("scenic_id") String scenic_id, @Field("spot_id") String spot_id, @Field("scope") String scope, @Field("title") String title, @Field("logo") String logo, @Field("lng") double lng, @Field("lat") double lat);
    /**
     * An overload without title. A call with seven strings resolves here, while the eight-string
     * overload below posts to the same path with a title field added.
     */
    @FormUrlEncoded
    @POST("v1/GetMyPatrolPoint")
    Call<PatrolPointBean> GetMyPatrolPoint(@Field("uid") String uid, @Field("street_code") String street_code, @Field("village_code") String village_code, @Field("types") String types, @Field("code") String code, @Field("lx") String lx, @Field("page") String page);
    /**
     * Adds title as an eighth field to the same path. Both overloads return PatrolPointBean
     * unwrapped.
     */
    @FormUrlEncoded
    @POST("v1/GetMyPatrolPoint")
    Call<PatrolPointBean> GetMyPatrolPoint(@Field("uid") String uid, @Field("street_code") String street_code, @Field("village_code") String village_code, @Field("types") String types, @Field("code") String code, @Field("lx") String lx, @Field("page") String page, @Field("title") String title);

    /**
     * Returns PatrolSynthesisBean, the same type as GetTaskSynthesis. It sends number and date
     * keyed by uid.
     */
    @FormUrlEncoded
    @POST("v1/GetDailyInspection")
    Call<BaseBean<PatrolSynthesisBean>> GetDailyInspection(@Field("uid") String uid, @Field("number") String number, @Field("date") String date);

    /**
     * Shares PatrolSynthesisBean with GetDailyInspection, but is keyed by tid and xc_id instead of
     * uid.
     */
    @FormUrlEncoded
    @POST("v1/GetTaskSynthesis")
    Call<BaseBean<PatrolSynthesisBean>> GetTaskSynthesis(@Field("tid") String tid, @Field("xc_id") String xc_id, @Field("date") String date);

    /**
     * Sends uid and id and converts into InspectItemBean.
     */
    @FormUrlEncoded
    @POST("v1/GetInspectByID")
    Call<BaseBean<InspectItemBean>> GetInspectByID(@Field("uid") String uid, @Field("id") String id);

    /**
     * Sends uid and id and converts into TaskBean.
     */
    @FormUrlEncoded
    @POST("v1/GetTaskByID")
    Call<BaseBean<TaskBean>> GetTaskByID(@Field("uid") String uid, @Field("id") String id);

    /**
     * Sends six string fields, including lng and lat as text, and returns PopPrtroinBean
     * unwrapped.
     */
    @FormUrlEncoded
    @POST("v1/GetScorePeople")
    Call<PopPrtroinBean> getScorePeople(@Field("uid") String uid, @Field("title") String title, @Field("lng") String lng, @Field("lat") String lat, @Field("page") String page, @Field("xc_id") String xc_id);

    /**
     * The method name differs from its path, AddTop. It mirrors AddReply's fields with team_id in
     * place of tid.
     */
    @FormUrlEncoded
    @POST("v1/AddTop")
    Call<BaseBean<String>> AtPeople(@Field("uid") String uid, @Field("pid") String pid, @Field("types") String types, @Field("file") String file, @Field("team_id") String team_id, @Field("content") String content, @Field("audio") String audio);
    /**
     * Sends spot_id, uid and language and converts into TravelServiceData.
     */
    @FormUrlEncoded
    @POST("v1/GetMaterial")
    Call<BaseBean<TravelServiceData>> getServiceTravelInfo(@Field("spot_id") String spot_id, @Field("uid") String uid, @Field("language") String language);

    /**
     * The element type is the nested TravelServiceData.TravelItemData, so these items share a type
     * with the data inside TravelServiceData.
     */
    @FormUrlEncoded
    @POST("v1/GetContentMaterial")
    Call<BaseBean<List<TravelServiceData.TravelItemData>>> getMoreContentList(@Field("spot_id") String spot_id);

    /**
     * Sends uid and stream and converts into StreamLiveBean.
     */
    @FormUrlEncoded
    @POST("v1/GetRecording")
    Call<BaseBean<StreamLiveBean>> getStreamStatus(@Field("uid") String uid, @Field("stream") String stream);

    /**
     * Uses the same nested item type as getMoreContentList, but also sends uid and language.
     */
    @FormUrlEncoded
    @POST("v1/GetAudioMaterial")
    Call<BaseBean<List<TravelServiceData.TravelItemData>>> getMoreAUdioList(@Field("spot_id") String spot_id, @Field("uid") String uid, @Field("language") String language);

    /**
     * Sends four string fields: lx, col_id, uid and types.
     */
    @FormUrlEncoded
    @POST("v1/Collection")
    Call<BaseBean<String>> add2Collection(@Field("lx") String lx, @Field("col_id") String col_id, @Field("uid") String uid, @Field("types") String types);

    /**
     * Takes the same uid and device pair as getRoute, plus lx.
     */
    @FormUrlEncoded
    @POST("v1/DelCollect")
    Call<BaseBean<String>> delCollect(@Field("uid") String uid, @Field("device") String device, @Field("lx") String lx);
    /**
     * Sends uid, device and content.
     */
    @FormUrlEncoded
    @POST("v1/DelNote")
    Call<BaseBean<String>> delNote(@Field("uid") String uid, @Field("device") String device, @Field("content") String content);

    /**
     * Sends ten string fields. score, lng and lat are text, so their precision is chosen by the
     * caller.
     */
    @FormUrlEncoded
    @POST("v1/AddMark")
    Call<BaseBean<String>> AddMark(@Field("uid") String uid, @Field("score") String score, @Field("tid") String tid, @Field("lng") String lng, @Field("lat") String lat, @Field("xc_id") String xc_id, @Field("types") String types, @Field("audio") String audio, @Field("content") String content, @Field("pid") String pid);
    /**
     * Sends spot_id and language and expects a list of SpotDefualtTravelInfo.
     */
    @FormUrlEncoded
    @POST("v1/GetMoren")
    Call<BaseBean<List<SpotDefualtTravelInfo>>> getSpotDefaultInfo(@Field("spot_id") String spot_id, @Field("language") String language);

    /**
     * Sends scenic_id and expects a list of LineOffDataBean.
     */
    @FormUrlEncoded
    @POST("v1/GetOffline")
    Call<BaseBean<List<LineOffDataBean>>> getOffline(@Field("scenic_id") String scenic_id);

    /**
     * Sends uid and tid and returns TimesBean unwrapped.
     */
    @FormUrlEncoded
    @POST("v1/GetTimeSlot")
    Call<TimesBean> GetTimeSlot(@Field("uid") String uid, @Field("tid") String tid);
    /**
     * Sends only uid and converts into SelectedAddressBean.
     */
    @FormUrlEncoded
    @POST("v1/GetUserQuYu")
    Call<BaseBean<SelectedAddressBean>> GetUserQuYu(@Field("uid") String uid);

    /**
     * hid is an int here, while getUserStatus and several other meeting calls send hid as a
     * string. An int 5 and the string "5" produce the same form body.
     */
    @FormUrlEncoded
    @POST("v1/GetMaxs")
    Call<BaseBean<UserAddChaneelSucessBean>> GetMaxs(@Field("uid")String uid, @Field("hid")int hid);

    /**
     * Sends uid and an int hid and converts into MeetingOutStatusBean.
     */
    @FormUrlEncoded
    @POST("v1/GetHuiyiStatus")
    Call<BaseBean<MeetingOutStatusBean>> getMeetingOutStatus(@Field("uid") String uid, @Field("hid") int hid);

    /**
     * Sends uid and tid and returns GetAnswerListBean unwrapped.
     */
    @FormUrlEncoded
    @POST("v1/GetAnswerList")
    Call<GetAnswerListBean> getAnswerList(@Field("uid") String uid, @Field("tid") String tid);

    /**
     * decibel is an int and stamp is a long, both sent as plain decimal text, so a stamp of 1000
     * appears as 1000 with no exponent.
     */
    @FormUrlEncoded
    @POST("v1/SetMaxs")
    Call<BaseBean<MaxVolumeBean>> setMaxVolume(@Field("uid")String uid, @Field("hid") int hid, @Field("decibel") int decibel, @Field("stamp") long stamp);

    /**
     * Sends only id under the key id.
     */
    @FormUrlEncoded
    @POST("v1/EndMeeting")
    Call<BaseBean<String>> closedMeeting(@Field("id") String id);

    /**
     * Has the same single-id shape as closedMeeting, posted to SetConversation.
     */
    @FormUrlEncoded
    @POST("v1/SetConversation")
    Call<BaseBean<String>> closedTmpConversition(@Field("id") String id);

    /**
     * Sends uid and expects a list of SelectedPeopleBean.
     */
    @FormUrlEncoded
    @POST("v1/GetReplyList")
    Call<BaseBean<List<SelectedPeopleBean>>> GetReplyList(@Field("uid") String uid);

    /**
     * lx is an int sent as decimal text. uid, pid and tid are strings.
     */
    @FormUrlEncoded
    @POST("v1/AddRecord")
    Call<BaseBean<String>> recordConversationType(@Field("uid")String uid, @Field("pid") String pid,@Field("tid") String tid, @Field("lx") int lx);

    /**
     * Sends only uid and converts into GetXfSettingBean.
     */
    @FormUrlEncoded
    @POST("v1/GetXfSetting")
    Call<BaseBean<GetXfSettingBean>> GetXfSetting(@Field("uid") String uid);

    /**
     * Sends only uid and converts into ExamineSetting.
     */
    @FormUrlEncoded
    @POST("v1/GetExamineSetting")
    Call<BaseBean<ExamineSetting>> GetExamineSetting(@Field("uid") String uid);

    /**
     * Sends only uid and returns GetSloganBean unwrapped.
     */
    @FormUrlEncoded
    @POST("v1/GetSloganList")
    Call<GetSloganBean> getSloganList(@Field("uid") String uid);

    /**
     * Returns a raw ResponseBody. number is a string.
     */
    @FormUrlEncoded
    @POST("v1/setPlay")
    Call<ResponseBody> setPlay(@Field("uid") String uid, @Field("pid") String pid, @Field("number") String number);

    /**
     * Sends hid as a string with an int types field, and converts into LiveUserStatusBean.
     */
    @FormUrlEncoded
    @POST("v1/GetRole")
    Call<BaseBean<LiveUserStatusBean>> getUserStatus(@Field("uid") String uid, @Field("hid") String hid, @Field("types") int types);

    /**
     * Sends lng and lat as strings and expects a list of BlueIDBean.
     */
    @FormUrlEncoded
    @POST("v1/SearchBluetoothMajor")
    Call<BaseBean<List<BlueIDBean>>> getBlueMajor(@Field("lng") String lng, @Field("lat") String lat);

    /**
     * Sends uid and page and returns GetInspectorListBean unwrapped.
     */
    @FormUrlEncoded
    @POST("v1/GetInspectorList")
    Call<GetInspectorListBean> getInspectorList(@Field("uid") String uid, @Field("page") String page);

    /**
     * rid and terminal_id are longs and service_id is an int, all sent as decimal text.
     * setCarStatus passes its terminal_id as a string instead.
     */
    @FormUrlEncoded
    @POST("v1/SetRoute")
    Call<BaseBean<String>> setRoute(@Field("uid") String uid, @Field("pid") String pid, @Field("rid") long rid, @Field("service_id") int service_id, @Field("terminal_id") long terminal_id, @Field("mark") String mark);

    /**
     * terminal_id is a string here, unlike setRoute's long. status and duration are ints.
     */
    @FormUrlEncoded
    @POST("v1/SetCarStatus")
    Call<BaseBean<String>> setCarStatus(@Field("terminal_id") String terminal_id,@Field("uid") String uid,@Field("status") int status,@Field("duration") int duration);

    /**
     * All three values are doubles. A scope of 1000 goes out as 1000.0.
     */
    @FormUrlEncoded
    @POST("v1/GetNearbyToilet")
    Call<BaseBean<List<WCItemBean>>> getAroundWC(@Field("lng") double lng,@Field("lat") double lat,@Field("scope") double scope);

    /**
     * Sends only title and returns PopPaBean unwrapped.
     */
    @FormUrlEncoded
    @POST("v1/GetItemizeList")
    Call<PopPaBean> getItemizeList(@Field("title") String title);

    /**
     * Sends only uid and converts into RYTokenBean.
     */
    @FormUrlEncoded
    @POST("v1/GetToken")
    Call<BaseBean<RYTokenBean>> getToken(@Field("uid") String uid);
    /**
     * Sends uid and pid. getTmpConversition below reads a conversation for the same pair.
     */
    @FormUrlEncoded
    @POST("v1/SetTemporary")
    Call<BaseBean<String>> startTmpConversition(@Field("uid") String uid, @Field("pid") String pid);
    /**
     * Shares the uid and pid pair with startTmpConversition and converts into TmpConversitionBean.
     */
    @FormUrlEncoded
    @POST("v1/GetTemporaryByID")
    Call<BaseBean<TmpConversitionBean>> getTmpConversition(@Field("uid") String uid, @Field("pid") String pid);

    /**
     * Adds an int lx to the uid and pid pair.
     */
    @FormUrlEncoded
    @POST("v1/AddGuanzu")
    Call<BaseBean<String>> tmpConversitionAttention(@Field("uid") String uid, @Field("pid") String pid, @Field("lx") int lx);

    /**
     * Sends three strings, in the order xid, pid, uid.
     */
    @FormUrlEncoded
    @POST("v1/SetTransmit")
    Call<BaseBean<String>> messageForward(@Field("xid") String xid, @Field("pid") String pid, @Field("uid") String uid);

    /**
     * Sends scenic_id and converts into AppIconBean.
     */
    @FormUrlEncoded
    @POST("v1/Test")
    Call<BaseBean<AppIconBean>> test(@Field("scenic_id") String scenic_id);

    /**
     * Sends pl_id and uid and expects a list of MessagePLBean.
     */
    @FormUrlEncoded
    @POST("v1/GetTwoByID")
    Call<BaseBean<List<MessagePLBean>>> getSecondPL(@Field("pl_id") String pl_id, @Field("uid") String uid);

    /**
     * Sends only uid and converts into MessageAddressLimitBean.
     */
    @FormUrlEncoded
    @POST("v1/GetSearch")
    Call<BaseBean<MessageAddressLimitBean>> getMessageAddressLimit(@Field("uid") String uid);

    /**
     * Sends uid and converts into MessageAddressBean, the same type getMessageAddressList returns.
     */
    @FormUrlEncoded
    @POST("v1/GetPersonList")
    Call<BaseBean<MessageAddressBean>> getMessagePeopleList(@Field("uid") String uid);

    /**
     * Sends only title and returns the same MessageAddressBean type as getMessagePeopleList.
     */
    @FormUrlEncoded
    @POST("v1/GetUserSearch")
    Call<BaseBean<MessageAddressBean>> getUserSearch(@Field("title") String title);

    /**
     * Sends twelve string fields, including start, end and broadcast. requestMeeting sends many of
     * the same keys.
     */
    @FormUrlEncoded
    @POST("v1/SendOut")
    Call<BaseBean<String>> sendMessage(@Field("uid") String uid, @Field("content") String content, @Field("code") String code, @Field("scenic_id") String scenic_id, @Field("start") String start, @Field("end") String end, @Field("types") String types, @Field("audio") String audio, @Field("broadcast") String broadcast, @Field("title") String title, @Field("area_code") String area_code, @Field("street_code") String street_code);

    /**
     * Sends uid and hid as strings and converts into IsStopSpeakBean.
     */
    @FormUrlEncoded
    @POST("v1/GetUserProhibit")
    Call<BaseBean<IsStopSpeakBean>> userIsStopSpeak(@Field("uid") String uid, @Field("hid") String hid);
    /**
     * Adds an int status to the same uid and hid pair that userIsStopSpeak reads.
     */
    @FormUrlEncoded
    @POST("v1/SetProhibit")
    Call<BaseBean<String>> setUserSpeak(@Field("uid") String uid, @Field("hid") String hid, @Field("status") int status);

    /**
     * Sends uid and a string hid.
     */
    @FormUrlEncoded
    @POST("v1/SetAttendee")
    Call<BaseBean<String>> enterMeeting(@Field("uid") String uid, @Field("hid") String hid);

    /**
     * hid is an int here, and the four flags are strings passed through unchanged.
     */
    @FormUrlEncoded
    @POST("v1/SetMeetingData")
    Call<BaseBean<String>> editMeetingSet(@Field("uid") String uid, @Field("hid") int hid, @Field("broadcast") String broadcast, @Field("is_record") String is_record, @Field("is_people") String is_people, @Field("is_open") String is_open);

    /**
     * Sends uid and id and converts into VedioMeetingInfo.
     */
    @FormUrlEncoded
    @POST("v1/GetCanshu")
    Call<BaseBean<VedioMeetingInfo>> getMeetingInfo(@Field("uid") String uid, @Field("id") String id);

    /**
     * Returns the same VedioMeetingInfo type as getMeetingInfo, but sends only uid.
     */
    @FormUrlEncoded
    @POST("v1/SetToken")
    Call<BaseBean<VedioMeetingInfo>> getVedioMeetingInfo(@Field("uid") String uid);

    /**
     * Sends only uid and expects a list of MeetingListDataBean.
     */
    @FormUrlEncoded
    @POST("v1/GetMeeting")
    Call<BaseBean<List<MeetingListDataBean>>> getMeetingList(@Field("uid") String uid);

    /**
     * Sends six string fields keyed by id.
     */
    @FormUrlEncoded
    @POST("v1/EditGroup")
    Call<BaseBean<String>> editDirectionDetail(@Field("id") String id, @Field("title") String title, @Field("position") String position, @Field("road") String road, @Field("direction") String direction, @Field("content") String content);

    /**
     * Reuses the all, unit, town, village and title filter keys and adds hosts and attendee.
     */
    @FormUrlEncoded
    @POST("v1/GetPeople")
    Call<BaseBean<List<ApplyPeopleDataBean>>> getApplyPeopleList(@Field("uid") String uid, @Field("all") int all, @Field("unit") String unit, @Field("town") String town, @Field("village") String village, @Field("title") String title, @Field("hosts") String hosts,@Field("attendee") String attendee);

    /**
     * Sends twenty-four string fields. Every flag and count, such as is_record or invite_number,
     * is passed as text, so the caller supplies the exact value format. It returns
     * RequestMeetingSuccessBean.
     */
    @FormUrlEncoded
    @POST("v1/SetMeeting")
    Call<BaseBean<RequestMeetingSuccessBean>> requestMeeting(@Field("uid") String uid, @Field("title") String title, @Field("content") String content, @Field("code") String code,
                                                             @Field("scenic_id") String scenic_id,@Field("area_code") String area_code,
                                                             @Field("street_code") String street_code, @Field("start") String start,
                                                             @Field("end") String end, @Field("broadcast") String broadcast,
                                                             @Field("attendee") String attendee,@Field("hosts") String hosts,
                                                             @Field("is_notice") String is_notice,@Field("is_record") String is_record,
                                                             @Field("is_people") String is_people,@Field("is_lz") String is_lz,
                                                             @Field("delayed") String delayed,@Field("is_open") String is_open,
                                                             @Field("is_invite") String is_invite,@Field("is_speak") String is_speak, @Field("invite_number") String invite_number,
                                                             @Field("speak_number") String speak_number, @Field("types") String types, @Field("recipient") String recipient);

    /**
     * Sends nine string fields and converts into LiveBean.
     */
    @FormUrlEncoded
    @POST("v1/AddPlay")
    Call<BaseBean<LiveBean>> getLiveAddress(@Field("uid") String uid, @Field("code") String code, @Field("area_code") String area_code, @Field("street_code") String street_code, @Field("end") String end, @Field("broadcast") String broadcast, @Field("scenic_id") String scenic_id, @Field("title") String title, @Field("content") String content);

    /**
     * The payload is a list of the nested ContentAudit.AliCheckContentBean. content is the only
     * field sent.
     */
    @FormUrlEncoded
    @POST("v1/Alliyun")
    Call<BaseBean<List<ContentAudit.AliCheckContentBean>>> Alliyun(@Field("content") String content);

    /**
     * Sends uid and pid.
     */
    @FormUrlEncoded
    @POST("v1/AddSpeak")
    Call<BaseBean<String>> requestSpeak(@Field("uid")String uid,@Field("pid")String pid);

    /**
     * Shares the filter keys of getApplyPeopleList but adds spokesman instead of hosts and
     * attendee.
     */
    @FormUrlEncoded
    @POST("v1/GetSpokesman")
    Call<BaseBean<List<ApplyPeopleDataBean>>> getSpeakPeople(@Field("uid") String uid, @Field("all") int all, @Field("unit") String unit, @Field("town") String town, @Field("village") String village, @Field("title") String title ,@Field("spokesman") String spokesman);

    /**
     * Sends id and uid and converts into SpeakPeopleAllDataBean.
     */
    @FormUrlEncoded
    @POST("v1/GetAttendee")
    Call<BaseBean<SpeakPeopleAllDataBean>> getSpeakPeopleList(@Field("id") String id, @Field("uid") String uid);

  /**
   * Sends five string fields, including duration and is_truncation as text.
   */
  @FormUrlEncoded
  @POST("v1/SetSpokesman")
  Call<BaseBean<String>> setSpeakPeopleID(@Field("id") String id, @Field("spokesman") String spokesman,@Field("number") String number,
                                          @Field("duration") String duration,@Field("is_truncation") String is_truncation);

  /**
   * Sends the same duration and is_truncation keys as setSpeakPeopleID, keyed by uid and id.
   */
  @FormUrlEncoded
  @POST("v1/SetSpeak")
  Call<BaseBean<String>> setSpeak(@Field("uid")String uid,@Field("id") String id,@Field("duration") String duration,@Field("is_truncation") String is_truncation);
  /**
   * mileage is a double, so 12 is sent as 12.0.
   */
  @FormUrlEncoded
  @POST("v1/SetMileage")
  Call<BaseBean<String>> setMileage(@Field("uid")String uid, @Field("pid")String pid,@Field("mileage") double mileage);

    /**
     * Sends id and expects a list of ReportUnitBean.
     */
    @FormUrlEncoded
    @POST("v1/GetUnitList")
    Call<BaseBean<List<ReportUnitBean>>> getUnitList(@Field("id") String id);

    /**
     * Sends twelve string fields and converts into TravelShareDataBean. images, audio and video
     * each travel as one string.
     */
    @FormUrlEncoded
    @POST("v1/AddProduce")
    Call<BaseBean<TravelShareDataBean>> upLoadSyntheticTravelPrepare(@Field("name") String name, @Field("uid") String uid, @Field("spot_id") String spot_id, @Field("title") String title, @Field("content") String content, @Field("audio") String audio, @Field("video") String video, @Field("images") String images, @Field("scenic_id") String scenic_id, @Field("address") String address, @Field("riqi") String riqi, @Field("audio_title") String audio_title);

    /**
     * Sends uid and news_id and converts into AreaNewsInfo.
     */
    @FormUrlEncoded
    @POST("v1/GetNewsByID")
    Call<BaseBean<AreaNewsInfo>> areaNewsInfo(@Field("uid") String uid,@Field("news_id") String news_id);

    /**
     * scenicids is a single string, so several ids must already be combined by the caller. page is
     * an int.
     */
    @FormUrlEncoded
    @POST("v1/GetNewsListByScenicIds")
    Call<BaseBean<List<AreaNews>>> getAreaNews(@Field("uid") String uid, @Field("scenicids") String scenicids,@Field("page") int page);

    /**
     * Sends name and expects a list of NaviTreeBean.
     */
    @FormUrlEncoded
    @POST("v1/GetTree")
    Call<BaseBean<List<NaviTreeBean>>> getTree(@Field("name") String name);

    /**
     * Sends uid and scenic_id and converts into ScenicAreaBean.
     */
    @FormUrlEncoded
    @POST("v1/GetScenicByID")
    Call<BaseBean<ScenicAreaBean>> getJQInfo(@Field("uid") String uid, @Field("scenic_id") String scenic_id);

    /**
     * types is an int, while uid and pid are strings.
     */
    @FormUrlEncoded
    @POST("v1/AddFollow")
    Call<BaseBean<String>> AddFollow(@Field("uid") String uid, @Field("pid") String pid, @Field("types") int types);

    /**
     * The Java parameters are named latitude and longitude, but they are sent under lat and lng,
     * with lat first. page is an int.
     */
    @FormUrlEncoded
    @POST("v1/GetRecScenic")
    Call<BaseBean<List<JQTuiJian>>> getTuijianData(@Field("lat")double latitude,@Field("lng") double longitude,@Field("page")int page);

    /**
     * Posts to GetMyCollection, like getShopFavorites. The result types differ, FavoritesNewsBean
     * here and FavoriteShopBean there, so the method chosen decides how the same endpoint's reply
     * is parsed.
     */
    @FormUrlEncoded
    @POST("v1/GetMyCollection")
    Call<BaseBean<FavoritesNewsBean>> getNewsFavorites(@Field("uid") String uid,@Field("types") int types);

    /**
     * Sends uid, pid and lx as strings.
     */
    @FormUrlEncoded
    @POST("v1/AddPraise")
    Call<BaseBean<String>> addStar(@Field("uid") String uid,@Field("pid") String pid,@Field("lx") String lx);

    /**
     * Sends uid, content, name and tel.
     */
    @FormUrlEncoded
    @POST("v1/AddMessage")
    Call<BaseBean<String>> addMessage(@Field("uid") String uid,@Field("content") String content,@Field("name") String name,@Field("tel") String tel);

    /**
     * Uses the same path and fields as getNewsFavorites, but converts into FavoriteShopBean.
     */
    @FormUrlEncoded
    @POST("v1/GetMyCollection")
    Call<BaseBean<FavoriteShopBean>> getShopFavorites(@Field("uid") String uid,@Field("types") int types);

    /**
     * lng and lat are doubles and uid is a string.
     */
    @FormUrlEncoded
    @POST("v1/GetTraffic")
    Call<BaseBean<List<WisdomTransportBean>>> getTraffic(@Field("uid")String uid, @Field("lng")double lng, @Field("lat")double lat);

    /**
     * Posts to Preview, like getPayBusiness, with the same keys in the order uid, cart, item_id,
     * lx, item_count, attr_pirce_ids, and converts into ShopCarItem.
     */
    @FormUrlEncoded
    @POST("v1/Preview")
    Call<BaseBean<ShopCarItem>> getShopCarBusinessList(@Field("uid")String uid,@Field("cart")String cart,@Field("item_id")String item_id,@Field("lx")String lx,@Field("item_count")int item_count,@Field("attr_pirce_ids")String attr_pirce_ids);

   /**
    * Sends two coordinate pairs, lng1/lat1 and lng2/lat2, all doubles formatted by
    * Double.toString.
    */
   @FormUrlEncoded
   @POST("v1/GetFootprintList")
   Call<BaseBean<List<MapTraceDataList>>> getFootTraceList(@Field("uid")String uid,@Field("lng1")double lng1,@Field("lat1") double lat1,@Field("lng2") double lng2,@Field("lat2") double lat2);

  /**
   * Keyed by uid, order_id and item_id, and converts into BackMoneyBean.
   */
  @FormUrlEncoded
   @POST("v1/GetRefundApply")
   Call<BaseBean<BackMoneyBean>> getBackMOneyInfo(@Field("uid") String uid, @Field("order_id") String order_id, @Field("item_id") String item_id);

    /**
     * Uses the same three ids as getBackMOneyInfo plus explains, money, images and choice_id.
     * money is a string, so its decimal format is whatever the caller passes.
     */
    @FormUrlEncoded
    @POST("v1/AddRefund")
    Call<BaseBean<String>> backMoneyCommit(@Field("uid") String uid, @Field("order_id") String order_id, @Field("item_id") String item_id, @Field("explains") String explains, @Field("money") String money, @Field("images") String images, @Field("choice_id") String choice_id);

    /**
     * Sends the same three ids as getBackMOneyInfo but converts into BackMoneyDetailBean.
     */
    @FormUrlEncoded
    @POST("v1/GetRefundDetails")
    Call<BaseBean<BackMoneyDetailBean>> getRefundDetails(@Field("uid") String uid, @Field("order_id") String order_id, @Field("item_id") String item_id);
  /**
   * page is an int, and the reply converts into FootDataBean.
   */
  @FormUrlEncoded
  @POST("v1/GetFootprint")
  Call<BaseBean<FootDataBean>> getFootData(@Field("uid") String uid, @Field("page") int page);

  /**
   * Returns GetHelpBean unwrapped and is keyed by the singular type field.
   */
  @FormUrlEncoded
  @POST("v1/GetHelp")
  Call<GetHelpBean> GetHelp(@Field("type") String type);

}
