/*
 * Reads a version header from a stream and then, only if that version is compatible, parses the
 * rest as a package fragment with the built-in extensions registered. The stream is closed on
 * return. An incompatible version yields a null fragment, with the version still returned.
 */
package metadata

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.PackageFragment

abstract class ProtoReader {

  companion object {
    @JvmStatic
    fun readMetadata(stream: InputStream): Pair<PackageFragment?, BinaryVersion> {
      stream.use { input ->

        val versionData = BinaryVersion.Companion.read(input)

        val proto: PackageFragment? = if (versionData.isCompatible()) {
          val extensionRegistry = ExtensionRegistryLite.newInstance()
          BuiltInsProtoBuf.registerAllExtensions(extensionRegistry)

          PackageFragment.parseFrom(input, extensionRegistry)
        } else {
          null
        }

        return Pair(proto, versionData)
      }
    }
  }
}
