package ru.ralbevik.game.hints;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import ru.ralbevik.game.trie.TrieNode;

public final class DawgLoader {
	/**
	 * Shared by decodeNode. Both public methods set it, so it must hold the offset of the array
	 * being built.
	 */
	private static int offset;

	/**
	 * Decode DAWG node from integer to TrieNode
	 *
	 * @param i node to decode.
	 *
	 * @return DAWG node.
	 */
	private static TrieNode decodeNode(int i) {
		// Low 8 bits hold the character plus offset, and bit 8 marks end of word. For example, low
		// byte 97 with offset 32 decodes to byte 65.
		return new TrieNode((byte)((i & 0xFF) - offset), (i & 0x100) == 256);
	}

	/**
	 * Convert native form of DAWG to Trie format.
	 *
	 * @param nodes nodes in native format.
	 * @param offset byte offset to encode characters
	 *
	 * @return Root node of the prefix tree.
	 */
	public static TrieNode buildDawg(int[] nodes, int offset) {
		TrieNode rootNode;
		TrieNode[] trieNodes = new TrieNode[nodes.length];
		TrieNode nextNode = null, trieNode = null;
		DawgLoader.offset  = offset;

		// Walking from the end lets nextNode hold node i+1, which becomes the sibling when bit 9
		// is set. A child created early at index j is reused when the loop reaches j.
		for(int i  = nodes.length - 1, j; i >= 0; i--) {
			// Reuse the node if it was already created as a child of another node
			trieNode = trieNodes[i] == null ? decodeNode(nodes[i]) : trieNodes[i];
			// Bit 9 marks a node followed by a sibling
			if ((nodes[i] & 0x200) == 512) {
				trieNode.setSibling(nextNode);
			}

			// Child node index is stored from bit 10 up; 0 is the root, so it means no child, as a
			// negative index does
			if ((j = nodes[i] >> 10) > 0) {
				if (trieNodes[j] != null) trieNode.setChild(trieNodes[j]);
				else {
					trieNodes[j] = decodeNode(nodes[j]);
					trieNode.setChild(trieNodes[j]);
				}
			}

			trieNodes[i] = trieNode;
			nextNode = trieNode;
		}

		// The root is always the node at index 0.
		rootNode = trieNodes[0];
		return rootNode;
	}

	/**
	 * Read bytes from dictionary file and convert to int array previously.
	 *
	 * @param io word dictionary vocabulary resource stream.
	 * @param offset byte offset to encode characters
	 *
	 * @return int array that represent dictionary in DAWG format
	 */
	public static int[] readIntArray(InputStream io, int offset) {
		int[] nativeDawg = null;
		DataInputStream dis = null;
		DawgLoader.offset = offset;
		try {
			dis = new DataInputStream(new BufferedInputStream(io));
			// Sized from available(), with four bytes per big-endian int. On IOException the
			// result is null or partly read.
			nativeDawg = new int[dis.available()/4];

			for(int i = 0; i < nativeDawg.length; i++) {
				nativeDawg[i] = dis.readInt();
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if(dis != null) dis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return nativeDawg;
	}
}
