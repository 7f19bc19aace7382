/*
 * Wraps one JDBC connection to MySQL. The constructor connects and creates the three tables; after
 * that, query and update hand their statements to the executor. A query's rows reach its callback
 * on the server thread through the Bukkit scheduler, while update returns nothing.
 */
package eu.QuaveTra.knockback.mysql;

import eu.QuaveTra.knockback.KnockBack;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import org.bukkit.Bukkit;

/**
 * Runs the statements one at a time, in the order given, on one background thread. A query's
 * result is copied, so its callback can read it later on the server thread.
 */
public class AsyncMySQL {

	/**
	 * Run in this order by the constructor; IF NOT EXISTS keeps existing tables and rows across
	 * restarts, and the stats key (UUID, DAY) allows one row per player and day.
	 */
	private static final String[] TABLES = {
			"CREATE TABLE IF NOT EXISTS inventory_knockback (UUID VARCHAR(36) PRIMARY KEY, Stick INT, Block INT, Bow INT, Arrow INT, Cobweb INT, Enderpearl INT)",
			"CREATE TABLE IF NOT EXISTS unlocked_knockback (ITEMINDEX INT NOT NULL, UUID VARCHAR(36), ITEMTYPE VARCHAR(16), itemId INT, SELECTEDITEM INT, PURCHASEDATE DATETIME)",
			"CREATE TABLE IF NOT EXISTS stats_knockback (UUID VARCHAR(36), DAY DATE, KILLS INT NOT NULL DEFAULT 0, DEATHS INT NOT NULL DEFAULT 0, PRIMARY KEY (UUID, DAY))" };

	private final KnockBack plugin;
	private final Connection connection;
	/**
	 * A daemon thread does not keep the JVM alive at shutdown.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
		Thread thread = new Thread(task, "KnockBack-MySQL");
		thread.setDaemon(true);
		return thread;
	});

	public AsyncMySQL(KnockBack plugin, String host, int port, String database, String user, String password) {
		this.plugin = plugin;
		try {
			// Old alias behaviour lets the copied result find a column by its alias (AS lastEntry).
			connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database + "?useOldAliasMetadataBehavior=true", user, password);
			try (Statement statement = connection.createStatement()) {
				for (String table : TABLES) {
					statement.executeUpdate(table);
				}
			}
		} catch (SQLException e) {
			throw new DatabaseException(e);
		}
	}

	/**
	 * Each parameter fills the next ? of the statement.
	 */
	public void query(String sql, Consumer<ResultSet> action, Object... parameters) {
		// An update queued before this query has already run when it executes, since both share
		// the one thread.
		executor.execute(() -> {
			try (PreparedStatement statement = prepare(sql, parameters)) {
				CachedRowSet result = RowSetProvider.newFactory().createCachedRowSet();
				result.populate(statement.executeQuery());
				// The callback is scheduled only after the row set is filled; on an SQLException
				// it is not run at all.
				Bukkit.getScheduler().runTask(plugin, () -> action.accept(result));
			} catch (SQLException e) {
				throw new DatabaseException(e);
			}
		});
	}

	/**
	 * No callback: the caller learns nothing of the outcome.
	 */
	public void update(String sql, Object... parameters) {
		executor.execute(() -> {
			try (PreparedStatement statement = prepare(sql, parameters)) {
				statement.executeUpdate();
			} catch (SQLException e) {
				throw new DatabaseException(e);
			}
		});
	}

	private PreparedStatement prepare(String sql, Object... parameters) throws SQLException {
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < parameters.length; i++) {
			// JDBC counts parameters from 1, so parameters[0] fills the first ?; with two
			// parameters, the second ? gets parameters[1].
			statement.setObject(i + 1, parameters[i]);
		}
		return statement;
	}
}
