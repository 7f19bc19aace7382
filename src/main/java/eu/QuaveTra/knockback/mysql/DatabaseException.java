/*
 * Unchecked wrapper that carries a database exception as its cause.
 */
package eu.QuaveTra.knockback.mysql;

public class DatabaseException extends RuntimeException {

    private static final long serialVersionUID = -2469258928037437280L;

    public DatabaseException(Exception cause) {
        super(cause);
    }
}
