/*
 * Reads a version as a count-prefixed list of ints and checks it against currentVersion through
 * the base class's isCompatibleTo.
 */
package metadata

import java.io.DataInputStream
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion as VersionBase

class BinaryVersion constructor(vararg numbers: Int) : VersionBase(*numbers) {

  fun isCompatible(): Boolean =
      isCompatibleTo(currentVersion)

  companion object {

    @JvmField
    val currentVersion = BinaryVersion(1, 0, 7)

    @JvmField
    val emptyVersion = BinaryVersion()

    fun read(stream: InputStream): BinaryVersion {
      val dis = DataInputStream(stream)
      // For example, the ints 3, 1, 0, 7 give BinaryVersion(1, 0, 7); a count of 0 or less gives a
      // version with no numbers.
      return BinaryVersion(*(1..dis.readInt()).map { dis.readInt() }.toIntArray())
    }

  }
}
