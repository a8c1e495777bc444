package jalretec.dajing.com.base;

/**
 * Base of the map screens; the home-key hook comes from BaseInitActivity.
 */
public class MyBaseActivity extends BaseInitActivity {
}
