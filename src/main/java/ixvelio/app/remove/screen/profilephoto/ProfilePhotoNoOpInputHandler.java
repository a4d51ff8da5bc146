package ixvelio.app.remove.screen.profilephoto;

/**
 * Shared stateless instance; use instance rather than creating new ones.
 */
public final class ProfilePhotoNoOpInputHandler extends com.bumptech.glide.d_2 {
    public static final ProfilePhotoNoOpInputHandler instance = new ProfilePhotoNoOpInputHandler();
}
