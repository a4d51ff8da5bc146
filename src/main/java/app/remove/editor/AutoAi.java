/*
 * Singleton marker value: any AutoAi instance counts as equal, the hash code is fixed and the
 * label is AutoAI.
 */
package app.remove.editor;

import session.AppSessionFlags;

public final class AutoAi extends AppSessionFlags {
    public static final AutoAi INSTANCE = new AutoAi();

    @Override
    public boolean equals(Object other) {
        return this != other ? other instanceof AutoAi : true;
    }

    @Override
    public int hashCode() {
        return -1565129194;
    }

    @Override
    public String toString() {
        return "AutoAI";
    }
}
