/*
 * Registers an empty AppGlideModule so Glide generates its app API with default configuration.
 */
package jalretec.dajing.com.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class CustomGlideModule extends AppGlideModule {
}
