package action

/** An action of the image tools, carrying its own parameters (e.g. the enhance zoom factor). */
interface ImageAction
