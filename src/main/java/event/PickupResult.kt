package event

/**
 * What came back to a tool screen from the image pickup step: the screen reloads its own image
 * ([ixvelio.app.remove.screen.profilephoto.NoOp]) or closes because the user left the picker
 * ([ixvelio.app.remove.screen.profilephoto.Closed]).
 */
interface PickupResult
