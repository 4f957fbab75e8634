/*
 * Base implementation of the Node interface that stores text, a tooltip, a parent link and an
 * active flag, leaving describe and accepts to subclasses. A static initializer first fills a
 * small integer table, then uses it to size and fill a two-entry string table. One entry is
 * decoded through a cipher with a hashed key, the other through a repeating-key XOR. appendText
 * reads that string table to choose what goes between old and new text, so the static setup must
 * finish before any instance edits its text.
 */
package app.decode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.annotation.Nullable;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;

public abstract class AbstractNode implements Node
{
	private String tooltip;

	/**
	 * Runs for each instance after static initialization. Since constants[0] is 0, every node
	 * starts inactive until a subclass sets active.
	 */
	protected boolean active = constants[0] != 0;
	private static String[] strings;
	private Node parent = null;
	private static int[] constants;
	private String text;

	static
	{
		// initConstants must run first, because initStrings sizes its array from the constants
		// table and picks the cipher mode from it.
		initConstants();
		initStrings();
	}
	
	@Override
	public void setText(String text)
	{
		this.text = text;
	}
	/**
	 * Hashes p with MessageDigest to make the key and initializes the cipher in mode constants[2]
	 * (2, which is Cipher.DECRYPT_MODE). It then decrypts the Base64-decoded s and reads the
	 * result as UTF-8. Any exception is printed and the method returns null.
	 */
	private static String decryptCipher(String s, String p)
	{
		try {
			final SecretKeySpec key = new SecretKeySpec(
					MessageDigest.getInstance("").digest(p.getBytes(StandardCharsets.UTF_8)),
					""
			);
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[2], key);
			return new String(cipher.doFinal(
					Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))
			), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static boolean isLess(int n, int n2)
	{
		return n < n2;
	}

	@Override
	public abstract String describe();
	
	private static void initStrings()
	{
		// The array holds two entries, indexed by constants[0] and constants[1] (0 and 1).
		strings = new String[constants[2]];
		AbstractNode.strings[constants[0]] = decryptCipher("", "");
		AbstractNode.strings[constants[1]] = decryptXor("", "");
	}

	@Override
	public abstract boolean accepts(Client client);

	
	@Override
	public void setParent(Node parent)
	{
		this.parent = parent;
	}

	private static boolean isNotNull(Object o)
	{
		return o != null;
	}

	@Override
	@Nullable
	public String getTooltip()
	{
		return this.tooltip;
	}

	private static void initConstants()
	{
		constants = new int[3];
		AbstractNode.constants[0] = 0;
		AbstractNode.constants[1] = " ".length();
		AbstractNode.constants[2] = "  ".length();
	}

	@Override
	public boolean isActive()
	{
		return this.active;
	}

	/**
	 * Base64-decodes s, then XORs each character with the key character at the same position
	 * modulo the key length. With a three-character key, for example, index 4 reuses key character
	 * 1.
	 */
	private static String decryptXor(String s, String p)
	{
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder result = new StringBuilder();
		final char[] propertiesArray = p.toCharArray();
		int propertiesIndex = constants[0];
		final char[] array = s.toCharArray();
		int length;
		int i = 0;
		for (length = array.length; isLess(i, length); ++i)
		{
			final char c = array[i];
			result.append((char)(c ^ propertiesArray[propertiesIndex % propertiesArray.length]));
			++propertiesIndex;
		}
		return String.valueOf(result);
	}

	/**
	 * When the current text exists, it adds strings[0] as a separator if that text is empty and
	 * strings[1] otherwise. A null current text adds no separator, and a null newText is skipped.
	 * If both are null the result is an empty string, not null.
	 */
	public void appendText(String newText)
	{
		final StringBuilder stringBuilder = new StringBuilder();
		final String currentText = this.getText();
		if (isNotNull(currentText)) {
			stringBuilder.append(currentText);
			stringBuilder.append(currentText.isEmpty() ? strings[constants[0]] : strings[constants[1]]);
		}
		if (isNotNull(newText)) {
			stringBuilder.append(newText);
		}
		this.text = String.valueOf(stringBuilder);
	}

	@Override
	public void setTooltip(String tooltip)
	{
		this.tooltip = tooltip;
	}

	@Override
	@Nullable
	public String getText()
	{
		return this.text;
	}

	
	@Override
	public Node getParent()
	{
		return this.parent;
	}
}
