/*
 * Defines a class whose only constructor always throws an Error, so no instance can ever be
 * created.
 */
package snippet;

public class Snippet {
	public Snippet() {
		// Error is unchecked, so callers need no throws clause or catch, and any new Snippet()
		// call ends here without returning.
		throw new Error(
				"Unresolved compilation problems: \n"
						+ "	Syntax error, insert \"}\" to complete ClassBody\n"
						+ "	Syntax error on token \"getDevice\", delete this token\n"
						+ "	Syntax error, insert \"Identifier (\" to complete ConstructorHeaderName\n"
						+ "	Syntax error, insert \")\" to complete ConstructorDeclaration\n"
						+ "	Syntax error, insert \";\" to complete ConstructorDeclaration\n"
						+ "	Return type for the method is missing\n");
	}
}
