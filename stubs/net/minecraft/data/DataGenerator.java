// Stand-in for the host (Minecraft 1.20.1 / Forge): collects data providers and runs them.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path out) { this.output = new PackOutput(out); }

    public PackOutput getPackOutput() { return output; }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    public void run() {
        // Writes every file uncached; the real run skips unchanged files by hash.
        for (DataProvider provider : providers) provider.m_213708_(CachedOutput.NO_CACHE).join();
    }
}
