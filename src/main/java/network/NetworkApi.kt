package network

/** What an in-app message controller's flow hands out. */
class NetworkApi
