/*
 * Declares the custom permission names that belong to the app package as string constants under
 * Manifest.permission, each prefixed with the application id.
 */
package jalretec.dajing.com;

/**
 * Automatically generated file. DO NOT MODIFY
 */
@SuppressWarnings("all")
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "patrol.dajing.com.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "patrol.dajing.com.permission.MIPUSH_RECEIVE";
    public static final String MESSAGE = "patrol.dajing.com.push.permission.MESSAGE";
  }
}
