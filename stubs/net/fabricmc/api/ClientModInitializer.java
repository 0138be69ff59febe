/* Host stand-in for Fabric Loader's ClientModInitializer (no loader here): the client entrypoint. */
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
