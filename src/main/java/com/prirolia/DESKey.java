/*
 * Holds a DES key as three 8-byte parts used by DESUtil as the encrypt, decrypt and encrypt keys
 * of triple DES. An 8-byte key puts the same array in all three parts, so triple DES then equals
 * single DES. A 16-byte key gives A and B, and C reuses A.
 */
package com.prirolia;

/** Single or two-key triple-DES key split into parts A, B and C. */
public final class DESKey {
	private byte[] partA;
	private byte[] partB;
	private byte[] partC;
	private int keyLength;

	public DESKey(byte[] key){
		setKey(key);
	}

	public DESKey(String hexKey){
		setKey(ByteUtil.hex2Bin(hexKey));
	}

	public DESKey(byte[] leftKey, byte[] rightKey){
		setKey(leftKey, rightKey);
	}

	/**
	 * An 8-byte key is stored without copying, so later changes to the caller's array alter this
	 * key; a 16-byte key is split into fresh copies.
	 */
	public void setKey(byte[] key){
		if(key.length==8){
			partA = key;
			partB = key;
			partC = key;
			keyLength = 8;
		}
		else if(key.length==16){
			partA = new byte[8];
			partB = new byte[8];
			System.arraycopy(key, 0, partA, 0, 8);		
			System.arraycopy(key, 8, partB, 0, 8);
			partC = partA;
			keyLength = 16;
		}
		else {
			throw new RuntimeException("Invalid Key Length");
		}
	}
	
	public void setKey(String hexKey){
		setKey(ByteUtil.hex2Bin(hexKey));
	}

	/**
	 * Both arrays are kept as given, not copied.
	 */
	public void setKey(byte[] leftKey, byte[] rightKey){
		if(leftKey.length==8 && rightKey.length==8){
			partA = leftKey;
			partB = rightKey;
			partC = partA;
			
			keyLength = 16;
		}
		else {
			throw new RuntimeException("Error Key Length");
		}
	}

	public byte[] getPartA() {
		return partA;
	}

	public void setPartA(byte[] partA) {
		this.partA = partA;
	}

	public byte[] getPartB() {
		return partB;
	}

	public void setPartB(byte[] partB) {
		this.partB = partB;
	}

	public byte[] getPartC() {
		return partC;
	}

	public void setPartC(byte[] partC) {
		this.partC = partC;
	}

	public int getKeyLength() {
		return keyLength;
	}

	/**
	 * The part setters and this setter do not keep keyLength consistent with the parts; getKey
	 * trusts keyLength alone.
	 */
	public void setKeyLength(int keyLength) {
		this.keyLength = keyLength;
	}
	
	/**
	 * A key length of 8 returns partA itself, 16 builds a new joined array, and any other value
	 * returns null.
	 */
	public byte[] getKey(){
		if(keyLength==8){
			return partA;	
		}
		else if(keyLength==16){
			byte[] key = new byte[16];
			System.arraycopy(partA, 0, key, 0, 8);
			System.arraycopy(partB, 0, key, 8, 8);
			return key;
		}
		return null;
	}
}
