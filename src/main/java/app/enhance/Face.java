/*
 * FaceSelection identified by one integer id; equals, hashCode and toString use only that id, so
 * Face(3) equals any other Face(3).
 */
package app.enhance;

public final class Face extends FaceSelection {
    public final int id;

    public Face(int id) {
        this.id = id;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Face)) {
            return false;
        }
        return this.id == ((Face) obj).id;
    }

    public final int hashCode() {
        return Integer.hashCode(this.id);
    }

    public final String toString() {
        return "Face(id=" + this.id + ")";
    }
}
