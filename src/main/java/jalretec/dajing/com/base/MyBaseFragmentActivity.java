package jalretec.dajing.com.base;

/**
 * Base of the screens that host fragments (notice details and their emoji panels).
 */
public class MyBaseFragmentActivity extends BaseInitActivity {
}
