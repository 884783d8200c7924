// Stand-in for the LayaAir engine's runtime-proxy interface, which cannot be had here. The host
// hands an implementation to the engine; the project calls none of its members.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
