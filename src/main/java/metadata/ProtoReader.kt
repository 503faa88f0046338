package metadata

import events.ProductClick
import events.ToppingEvent
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.protobuf.f_2
import proto.MetadataProto

abstract class ProtoReader {

  companion object {
    @JvmStatic
    fun readMetadata(stream: InputStream): ProductClick {
      // use closes the stream on both return and throw.
      stream.use { input ->

        val versionData = BinaryVersion.Companion.read(input)

        // The version was read from this same stream, so parsing starts right after it. An
        // incompatible version passes null on without parsing.
        val proto: MetadataProto? = if (versionData.isCompatible()) {
          val extensionRegistry = f_2.d()
          MetadataExtensions.registerAll(extensionRegistry)

          MetadataProto.parseFrom(input, extensionRegistry)
        } else {
          null
        }

        return ToppingEvent.of(proto, versionData)
      }
    }
  }
}
