/*
 * Holds the app's custom permission name as a string constant.
 */
package lorlavel.removerimage;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "lorlavel.removerimage.permission.C2D_MESSAGE";
    }
}
