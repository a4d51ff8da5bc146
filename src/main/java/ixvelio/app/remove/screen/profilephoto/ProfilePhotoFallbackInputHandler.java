package ixvelio.app.remove.screen.profilephoto;

/**
 * Shared stateless instance; use instance rather than creating new ones.
 */
public final class ProfilePhotoFallbackInputHandler extends com.bumptech.glide.d_2 {
    public static final ProfilePhotoFallbackInputHandler instance = new ProfilePhotoFallbackInputHandler();
}
