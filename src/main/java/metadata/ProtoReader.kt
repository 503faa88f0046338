package metadata

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf as MetadataExtensions
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.PackageFragment as MetadataProto

abstract class ProtoReader {

  companion object {
    @JvmStatic
    fun readMetadata(stream: InputStream): Pair<MetadataProto?, BinaryVersion> {
      // use closes the stream on both return and throw.
      stream.use { input ->

        val versionData = BinaryVersion.Companion.read(input)

        // The version was read from this same stream, so parsing starts right after it. An
        // incompatible version passes null on without parsing.
        val proto: MetadataProto? = if (versionData.isCompatible()) {
          val extensionRegistry = ExtensionRegistryLite.newInstance()
          MetadataExtensions.registerAllExtensions(extensionRegistry)

          MetadataProto.parseFrom(input, extensionRegistry)
        } else {
          null
        }

        return Pair(proto, versionData)
      }
    }
  }
}
