package app.childpackage.dao;

import androidx.room.RoomDatabase;

/**
 * The exams table alone (the app's database is not in the build yet), for the exam DAO to run
 * against. Room opens it through ExamTestDatabase_Impl.
 */
public abstract class ExamTestDatabase extends RoomDatabase {
}
