package app.remove.editor;

import session.AppSessionFlags;

public final class RemoveAction extends AppSessionFlags {
    public static final RemoveAction INSTANCE = new RemoveAction();

    @Override
    public boolean equals(Object other) {
        // Equality by type only, matching hashCode returning one fixed value for every instance.
        return this != other ? other instanceof RemoveAction : true;
    }

    @Override
    public int hashCode() {
        return -1093416829;
    }

    @Override
    public String toString() {
        return "Remove";
    }
}
