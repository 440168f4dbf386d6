/*
 * Declares a check of an input against a signature; with a void result, failures reach the caller
 * only as the listed exceptions.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

import javax.crypto.NoSuchPaddingException;

public interface SignatureVerifier {
    void verify(byte[] input, byte[] signature) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, NoSuchPaddingException;
}
