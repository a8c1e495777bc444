/*
 * Extends the imported push receiver without adding anything, so all its behavior comes from the
 * superclass.
 */
package jalretec.dajing.com.service;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {
}
