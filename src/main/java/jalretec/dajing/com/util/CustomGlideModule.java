package jalretec.dajing.com.util;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Empty module so Glide generates its API with default settings.
 */
public class CustomGlideModule extends AppGlideModule {
}
