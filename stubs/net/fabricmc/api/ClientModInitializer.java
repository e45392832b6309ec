package net.fabricmc.api;

/** Stand-in for Fabric Loader's ClientModInitializer: the type of a mod's {@code client} entrypoint. */
@FunctionalInterface
public interface ClientModInitializer {
    /** Called once by the loader when the client starts. */
    void onInitializeClient();
}
