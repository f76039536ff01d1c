/*
 * Runs SQL against the WorkProgress table through statement helpers built on the shared hm. Field
 * b binds work_spec_id and the progress bytes into an INSERT OR REPLACE, c deletes the rows for
 * one work_spec_id, and d deletes all rows. Each delete method calls a.b(), takes a statement,
 * binds any parameter, and runs it between a.c() and a.k(); in finally it calls a.g() and returns
 * the statement through c(acquire).
 */
package unnamed;

/**
 * Data Access Object for WorkProgress table
 */
public final class WorkProgressDao_Impl implements WorkProgressDaoContract {
    public final hm a;
    public final dm<rs> b;
    public final lm c;
    public final lm d;

    public WorkProgressDao_Impl(hm database) {
        this.a = database;
        this.b = new dm<rs>(database) {
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
            }

            @Override
            public void d(en statement, rs workProgress) {
                if (workProgress.a == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, workProgress.a);
                }
                // A null from ByteUtils.toBytes is stored as SQL NULL.
                byte[] bArr = ByteUtils.toBytes(workProgress.b);
                if (bArr == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindBlob(2, bArr);
                }
            }
        };
        this.c = new lm(database) {
            @Override
            public String b() {
                return "DELETE from WorkProgress where work_spec_id=?";
            }
        };
        this.d = new lm(database) {
            @Override
            public String b() {
                return "DELETE FROM WorkProgress";
            }
        };

    }

    public void deleteById(String str) {
        this.a.b();
        en acquire = this.c.a();
        // A null id binds NULL, and work_spec_id=NULL matches no row in SQL, so nothing is
        // deleted.
        if (str == null) {
            acquire.a.bindNull(1);
        } else {
            acquire.a.bindString(1, str);
        }
        this.a.c();
        try {
            acquire.a();
            this.a.k();
        } finally {
            this.a.g();
            this.c.c(acquire);
        }
    }

    public void deleteAll() {
        this.a.b();
        en acquire = this.d.a();
        this.a.c();
        try {
            acquire.a();
            this.a.k();
        } finally {
            this.a.g();
            this.d.c(acquire);
        }
    }

}
