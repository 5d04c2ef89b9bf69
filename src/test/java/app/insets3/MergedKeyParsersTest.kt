/*
 * Checks the parseKey methods of WindowInsetsHandler and CryptoKeyParserAndInsetListener on Tink
 * proto key serializations. chacha builds a ChaCha20Poly1305 serialization from a chosen version,
 * output prefix, id requirement and type URL, so each case changes one field. The ChaCha20Poly1305
 * cases cover how the prefix maps to a variant, the id requirement, the version and the type URL.
 * The HMAC case checks hash, tag size and variant.
 */
package app.insets3

import app.account.CryptoKeyParserAndInsetListener
import com.google.crypto.tink.InsecureSecretKeyAccess
import com.google.crypto.tink.aead.ChaCha20Poly1305Key
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.mac.HmacKey
import com.google.crypto.tink.mac.HmacParameters
import com.google.crypto.tink.proto.HashType
import com.google.crypto.tink.proto.HmacParams
import com.google.crypto.tink.proto.KeyData.KeyMaterialType
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ByteString
import java.security.GeneralSecurityException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The merged classes' Tink key parsers: type URL, version and output-prefix rules. */
class MergedKeyParsersTest {
    private val chachaUrl = "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key"
    /**
     * Tink's parse calls need this token to read secret key material.
     */
    private val access = InsecureSecretKeyAccess.get()

    /**
     * The key material is always 32 bytes, the only key size ChaCha20Poly1305 takes.
     */
    private fun chacha(version: Int, prefix: OutputPrefixType, id: Int?, url: String = chachaUrl) = ProtoKeySerialization.create(
        url,
        com.google.crypto.tink.proto.ChaCha20Poly1305Key.newBuilder().setVersion(version)
            .setKeyValue(ByteString.copyFrom(ByteArray(32) { it.toByte() })).build().toByteString(),
        KeyMaterialType.SYMMETRIC, prefix, id
    )

    @Test
    fun chachaAndHmacKeysParseByTheirPrefixRules() {
        val parser = WindowInsetsHandler(0)
        // A TINK-prefixed key keeps its id 7 as its id requirement.
        val tink = parser.parseKey(chacha(0, OutputPrefixType.TINK, 7), access) as ChaCha20Poly1305Key
        assertEquals(ChaCha20Poly1305Parameters.Variant.TINK, tink.parameters.variant)
        assertEquals(7, tink.idRequirementOrNull)
        // LEGACY keys become CRUNCHY, RAW keys carry no prefix.
        assertEquals(ChaCha20Poly1305Parameters.Variant.CRUNCHY, (parser.parseKey(chacha(0, OutputPrefixType.LEGACY, 9), access) as ChaCha20Poly1305Key).parameters.variant)
        assertEquals(ChaCha20Poly1305Parameters.Variant.NO_PREFIX, (parser.parseKey(chacha(0, OutputPrefixType.RAW, null), access) as ChaCha20Poly1305Key).parameters.variant)
        // Version 1 is rejected with a GeneralSecurityException.
        assertThrows(GeneralSecurityException::class.java) { parser.parseKey(chacha(1, OutputPrefixType.TINK, 7), access) }
        // A foreign type URL fails with IllegalArgumentException, an exception type separate from
        // the version check's.
        assertThrows(IllegalArgumentException::class.java) { parser.parseKey(chacha(0, OutputPrefixType.TINK, 7, "type.googleapis.com/other"), access) }

        // An HMAC key using SHA256 with a 16-byte tag.
        val hmacProto = com.google.crypto.tink.proto.HmacKey.newBuilder().setVersion(0)
            .setParams(HmacParams.newBuilder().setHash(HashType.SHA256).setTagSize(16))
            .setKeyValue(ByteString.copyFrom(ByteArray(32))).build()
        // RAW output prefix with no id requirement.
        val hmac = CryptoKeyParserAndInsetListener(0).parseKey(ProtoKeySerialization.create(
            "type.googleapis.com/google.crypto.tink.HmacKey", hmacProto.toByteString(), KeyMaterialType.SYMMETRIC, OutputPrefixType.RAW, null
        ), access) as HmacKey
        assertEquals(HmacParameters.HashType.SHA256, hmac.parameters.hashType)
        assertEquals(16, hmac.parameters.cryptographicTagSizeBytes)
        // RAW maps to NO_PREFIX here as well, just as it does for ChaCha20Poly1305.
        assertEquals(HmacParameters.Variant.NO_PREFIX, hmac.parameters.variant)
    }
}
