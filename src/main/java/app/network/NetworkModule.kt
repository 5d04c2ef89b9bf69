package app.network

/** The module AppComponent is built with; it provides nothing itself (AppComponent's SwitchingProvider builds the network objects). */
class NetworkModule
