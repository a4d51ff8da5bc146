/*
 * PickupResult implementation with no members, shared through one static instance.
 */
package ixvelio.app.remove.screen.profilephoto;

public final class ProfilePhotoFallbackInputHandler implements event.PickupResult {
    public static final ProfilePhotoFallbackInputHandler instance = new ProfilePhotoFallbackInputHandler();
}
