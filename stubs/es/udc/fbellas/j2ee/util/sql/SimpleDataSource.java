/* Stand-in for the es.udc.fbellas.j2ee.util library, which no registry serves: only the members this project calls. */
package es.udc.fbellas.j2ee.util.sql;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * Opens a new connection on each call, with the parameters SimpleDataSource/driverClassName,
 * SimpleDataSource/url, SimpleDataSource/user and SimpleDataSource/password.
 */
public class SimpleDataSource implements DataSource {

    private static final String PREFIX = "SimpleDataSource/";

    public Connection getConnection() throws SQLException {
        try {
            Class.forName(ConfigurationParametersManager.getParameter(PREFIX + "driverClassName"));
            return getConnection(ConfigurationParametersManager.getParameter(PREFIX + "user"),
                ConfigurationParametersManager.getParameter(PREFIX + "password"));
        } catch (SQLException e) {
            throw e;
        } catch (Exception e) {
            throw new SQLException(e);
        }
    }

    public Connection getConnection(String user, String password) throws SQLException {
        try {
            return DriverManager.getConnection(
                ConfigurationParametersManager.getParameter(PREFIX + "url"), user, password);
        } catch (SQLException e) {
            throw e;
        } catch (Exception e) {
            throw new SQLException(e);
        }
    }

    public PrintWriter getLogWriter() {
        return null;
    }

    public void setLogWriter(PrintWriter out) {
    }

    public void setLoginTimeout(int seconds) {
    }

    public int getLoginTimeout() {
        return 0;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new SQLException("Not a wrapper");
    }

    public boolean isWrapperFor(Class<?> iface) {
        return false;
    }
}
