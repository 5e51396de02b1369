// Stand-in for LiteOrm's QueryBuilder: builds SELECT * FROM <entity table> [WHERE] [ORDER BY] [LIMIT].
package com.litesuits.orm.db.assit;

import com.litesuits.orm.db.TableManager;

public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private String where;
    private Object[] whereArgs = new Object[0];
    private final StringBuilder orderBy = new StringBuilder();
    private String limit;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    public static <T> QueryBuilder<T> create(Class<T> queryClass) {
        return new QueryBuilder<>(queryClass);
    }

    /** Each '?' takes the matching argument with its own type; null binds SQL NULL, a boolean binds "true"/"false". */
    public QueryBuilder<T> where(String where, Object... args) {
        this.where = where;
        this.whereArgs = args == null ? new Object[0] : args;
        return this;
    }

    public QueryBuilder<T> appendOrderAscBy(String column) {
        return appendOrder(column + " ASC");
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        return appendOrder(column + " DESC");
    }

    private QueryBuilder<T> appendOrder(String order) {
        orderBy.append(orderBy.length() > 0 ? ", " : "").append(order);
        return this;
    }

    public QueryBuilder<T> limit(String limit) {
        this.limit = limit;
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public Object[] getWhereArgs() {
        return whereArgs;
    }

    /**
     * This returns only the SQL text and leaves the arguments to getWhereArgs, unlike LiteOrm,
     * whose createStatement returns a statement that carries both.
     */
    public String createStatement() {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(TableManager.getTableName(queryClass));
        if (where != null && !where.trim().isEmpty()) sql.append(" WHERE ").append(where);
        if (orderBy.length() > 0) sql.append(" ORDER BY ").append(orderBy);
        if (limit != null) sql.append(" LIMIT ").append(limit);
        return sql.toString();
    }
}
