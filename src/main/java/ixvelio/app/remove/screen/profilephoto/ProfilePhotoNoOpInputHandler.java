/*
 * Empty PickupResult implementation with one shared static instance and no state.
 */
package ixvelio.app.remove.screen.profilephoto;

public final class ProfilePhotoNoOpInputHandler implements event.PickupResult {
    public static final ProfilePhotoNoOpInputHandler instance = new ProfilePhotoNoOpInputHandler();
}
