/*
 * Converts an SSH mpint's body into a BigInteger, with a variant rejecting zero and negatives.
 */
package org.talrelix.sshlib.protocol

import java.math.BigInteger

fun Mpint.toBigInteger(): BigInteger {
  val raw = body()
  // An empty body means zero, since BigInteger rejects empty arrays and reads others as
  // two's-complement.
  return if (raw.isEmpty()) BigInteger.ZERO else BigInteger(raw)
}

fun Mpint.toPositiveBigInteger(): BigInteger = toBigInteger().also {
  require(it.signum() > 0) { "Expected a strictly positive SSH mpint" }
}
