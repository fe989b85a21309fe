/*
 * Wraps JCE DES in ECB mode without padding: single DES with an 8-byte key taken at an offset,
 * triple DES as encrypt-decrypt-encrypt over DESKey parts, and CBC chaining built by hand over
 * triple DES. Every JCE failure is printed and null is returned, for example when the data is not
 * a multiple of 8 bytes or the key offset runs past the array.
 */
package com.prirolia;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class DESUtil {
	/**
	 * Encrypts with A, decrypts with B, then encrypts with C; with A equal to B the middle step
	 * undoes the first.
	 */
	public static byte[] tripleDESEncrypt(DESKey key, byte[] data) {
		byte[] result = null;
		SecretKeySpec keySpecA;	
		SecretKeySpec keySpecB;	
		SecretKeySpec keySpecC;	
		try {		
			keySpecA = new SecretKeySpec(key.getPartA(), "DES");
			keySpecB = new SecretKeySpec(key.getPartB(), "DES");
			keySpecC = new SecretKeySpec(key.getPartC(), "DES");
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");  
			cipher.init(Cipher.ENCRYPT_MODE, keySpecA);
			result = cipher.doFinal(data);
			cipher.init(Cipher.DECRYPT_MODE, keySpecB);
			result = cipher.doFinal(result);
			cipher.init(Cipher.ENCRYPT_MODE, keySpecC);
			result = cipher.doFinal(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	 public static byte[] DESEncrypt(byte[] key, int offset, byte[] data) {
		byte[] result = null;
		SecretKeySpec keySpecC;	
		try {	
			byte[] theKey = new byte[8];
			// Only the 8 bytes from offset onward are used, so a 16-byte key with offset 8 selects
			// its right half.
			System.arraycopy(key, offset, theKey, 0, 8);
			
			keySpecC = new SecretKeySpec(theKey, "DES");
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");  
			cipher.init(Cipher.ENCRYPT_MODE, keySpecC);
			result = cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static byte[] DESDecrypt(byte[] key, int offset, byte[] data){
		byte[] result = null;
		SecretKeySpec keySpecC;	
		try {	
			byte[] theKey = new byte[8];
			System.arraycopy(key, offset, theKey, 0, 8);
			
			keySpecC = new SecretKeySpec(theKey, "DES");
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");  

			cipher.init(Cipher.DECRYPT_MODE, keySpecC);
			result = cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reverses the encrypt order; since C is A for keys set through setKey, this exactly inverts
	 * tripleDESEncrypt.
	 */
	public static byte[] tripleDESDecrypt(DESKey key, byte[] data) {
		byte[] result = null;
		SecretKeySpec keySpecA;	
		SecretKeySpec keySpecB;	
		SecretKeySpec keySpecC;	
		try {		
			keySpecA = new SecretKeySpec(key.getPartA(), "DES");
			keySpecB = new SecretKeySpec(key.getPartB(), "DES");
			keySpecC = new SecretKeySpec(key.getPartC(), "DES");
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");  
			cipher.init(Cipher.DECRYPT_MODE, keySpecA);
			result = cipher.doFinal(data);
			cipher.init(Cipher.ENCRYPT_MODE, keySpecB);
			result = cipher.doFinal(result);
			cipher.init(Cipher.DECRYPT_MODE, keySpecC);
			result = cipher.doFinal(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static byte[] tripleDESEncryptCBC(DESKey key, byte[] data){
		// The chain starts from an all-zero IV.
		byte[] IV = new byte[]{0,0,0,0,0,0,0,0};
		byte[] plain = new byte[8];
		// The block count rounds up: 10 bytes give 2 blocks, with 6 zero bytes padding the last
		// block into a 16-byte result.
		int blockNum = (data.length+7)/8;
		byte[] result = new byte[blockNum*8];
		int byteIndex = 0;
		for(int i=0; i<blockNum; i++){
			for(int j=0; j<8; j++){
				if(byteIndex < data.length){
					plain[j] = data[byteIndex++];
				}
				else{
					plain[j] = 0;
				}
				// Each plaintext block is XORed with the previous ciphertext block before
				// encryption.
				plain[j] = (byte)(plain[j]^IV[j]);
			}
			IV = tripleDESEncrypt(key, plain);
			for(int j=0; j<8; j++){
				result[i*8+j] = IV[j];
			}	
		}
		return result;
	}
	
	public static byte[] tripleDESDecryptCBC(DESKey key, byte[] data){
		byte[] IV = new byte[]{0,0,0,0,0,0,0,0};
		byte[] c = new byte[8];
		// The block count rounds down, so trailing bytes past the last full block stay zero in the
		// result: 10 input bytes decrypt one block and leave result[8] and result[9] at zero.
		int blockNum = data.length/8;
		byte[] result = new byte[data.length];
		int byteIndex = 0;
		for(int i=0; i<blockNum; i++){
			for(int j=0; j<8; j++){
				if(byteIndex < data.length){
					c[j] = data[byteIndex++];
				}
				else{
					c[j] = 0;
				}
			}
			byte[] plain = tripleDESDecrypt(key, c);
			for(int j=0; j<8; j++){
				// The XOR must use the previous ciphertext before IV is overwritten, and c is
				// copied into IV because the same c array is refilled for the next block.
				result[i*8+j] = (byte)(plain[j]^IV[j]);
				IV[j] = c[j];
			}	
		}
		return result;
	}	
}
