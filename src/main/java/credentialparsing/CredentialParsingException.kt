/*
 * A bundle that does not hold the credential its type names (the credentials library keeps its own
 * parsing error internal, so the readers here raise this one).
 */
package credentialparsing

class CredentialParsingException : Exception()
