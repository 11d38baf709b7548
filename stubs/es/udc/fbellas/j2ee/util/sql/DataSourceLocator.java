/* Stand-in for the es.udc.fbellas.j2ee.util library, which no registry serves: only the members this project calls. */
package es.udc.fbellas.j2ee.util.sql;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * The data sources registered by name; a name not registered is looked up in JNDI, under
 * java:comp/env/ and then as given.
 */
public final class DataSourceLocator {

    private static final Map<String, DataSource> dataSources = new ConcurrentHashMap<>();

    private DataSourceLocator() {
    }

    public static void addDataSource(String name, DataSource dataSource) {
        dataSources.put(name, dataSource);
    }

    public static DataSource getDataSource(String name) throws InternalErrorException {
        DataSource dataSource = dataSources.get(name);
        if (dataSource != null) {
            return dataSource;
        }
        try {
            InitialContext context = new InitialContext();
            try {
                return (DataSource) context.lookup("java:comp/env/" + name);
            } catch (Exception e) {
                return (DataSource) context.lookup(name);
            }
        } catch (Exception e) {
            throw new InternalErrorException(e);
        }
    }
}
