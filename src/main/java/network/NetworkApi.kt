package network

/** The in-app messages' network side, as InAppMessageController.getFlow hands it out. */
class NetworkApi
