/*
 * Consumer that registers each provider it receives into the shared TreeMap through one of four
 * static helpers, chosen once by registrationType. Types 0 and 1 go through ArchiveStreamFactory
 * and need an ArchiveStreamProvider; 2 and any other value go through CompressorStreamFactory and
 * need a CompressorStreamProvider, so a mismatched provider throws ClassCastException.
 */
package unnamed;

import java.util.TreeMap;
import java.util.function.Consumer;

import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.ArchiveStreamProvider;
import org.apache.commons.compress.compressors.CompressorStreamFactory;
import org.apache.commons.compress.compressors.CompressorStreamProvider;

public final class ProviderRegistrar implements Consumer {
    public final int registrationType;
    public final TreeMap providerMap;

    public ProviderRegistrar(TreeMap providerMap, int i) {
        this.registrationType = i;
        this.providerMap = providerMap;
    }

    @Override
    public final void accept(Object provider) {
        int type = this.registrationType;
        TreeMap map = this.providerMap;
        switch (type) {
            case 0:
                ArchiveStreamFactory.a(map, (ArchiveStreamProvider) provider);
                return;
            case 1:
                ArchiveStreamFactory.e(map, (ArchiveStreamProvider) provider);
                return;
            case 2:
                CompressorStreamFactory.b(map, (CompressorStreamProvider) provider);
                return;
            default:
                CompressorStreamFactory.c(map, (CompressorStreamProvider) provider);
                return;
        }
    }
}
