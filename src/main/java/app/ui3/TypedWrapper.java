/*
 * Multi-role holder in which the kind tag, set at construction, decides what the untyped primary
 * and secondary fields hold and which methods can be called. Kind 2 wraps a SqlDriver with a
 * ConnectionManager so that open() can resolve paths and configure each connection under the
 * DatabaseLock's thread lock. Kind 7 supports releaseLock with a key-to-LockEntry map and an entry
 * pool, and kind 6 collects name=value strings for toString. Each method casts the fields
 * directly, so calling one on a wrapper of another kind fails at the first cast or dereference.
 */
package app.ui3;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.il;
import com.google.android.material.tabs.TabLayout;

import backend.BackendContext;
import backend.BackendSettings;

import cache.disk.LockEntry;

import db.sqlite.SqlConnection;
import db.sqlite.SqlDriver;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import dbconfig.OpenCallback;

import dblock.DatabaseLock;

import dispatch.DeliveryTask;

import inject.InstanceFactory;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;

import settings.MultiPurposeHandler;

import persistence.ConnectionManager;

import provide.ProvidedValue;

import records.RecordException;
import records.RecordItem;
import records.RecordValue;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sql.Statements;

import text.GroupValues;
import text.MatchGroups;

public final class TypedWrapper implements SqlDriver, retrofit2.Callback, InstanceFactory
{
	/**
	 * Fixed at construction. Only toString branches on it; the other methods assume the wrapper
	 * was built with the matching kind.
	 */
	public final int kind;

	public Object primary, secondary;

	public TypedWrapper(int type)
	{
		kind = type;
		switch (type)
		{
			case 4:
				primary = ByteBuffer.allocateDirect(500);
				return;
			case 7:
				// Kind 7 state for releaseLock: a map from key to LockEntry, plus the handler
				// whose queue recycles released entries.
				primary = new HashMap<>();
				secondary = new MultiPurposeHandler(12);
				return;
			default:
				return;
		}
	}

	public TypedWrapper(int type, Object primary, Object secondary)
	{
		this.kind = type;
		this.primary = primary;
		this.secondary = secondary;
	}

	public TypedWrapper(ConnectionManager factory, SqlDriver actual)
	{
		kind = 2;
		secondary = factory;
		primary = actual;
	}

	public TypedWrapper(LinearLayout linearLayout2Copy, TabLayout tabLayout, ViewPager2 screenPagerSlot0)
	{
		kind = 1;
		primary = tabLayout;
		secondary = screenPagerSlot0;
	}

	public TypedWrapper(Object callback)
	{
		kind = 6;
		secondary = callback;
		primary = new ArrayList();
	}

	public TypedWrapper(Object secondary, Object primary, int type, boolean flag)
	{
		this.kind = type;
		this.primary = primary;
		this.secondary = secondary;
	}

	public TypedWrapper(Matcher matcher, String text)
	{
		kind = 10;
		primary = matcher;

		new MatchGroups(this);
	}

	/**
	 * Appends one "name=value" string to the kind 6 list. String.valueOf turns a null value into
	 * "null", and the builder is sized to exactly name plus separator plus value. For example,
	 * addParameter(42, "size") adds "size=42".
	 */
	public final void addParameter(Object value, String name)
	{
		int nameLength = name.length();
		String strValue = String.valueOf(value);
		int valueLen = strValue.length();

		StringBuilder builder = new StringBuilder(nameLength + 1 + valueLen);
		builder.append(name);
		builder.append("=");
		builder.append(strValue);

		String newPair = builder.toString();

		((ArrayList) primary).add(newPair);
	}

	public final List getEntries()
	{
		// Creates the GroupValues view on the first call and caches it in secondary, so every
		// later call returns that same object.
		if ((GroupValues) secondary == null)
		{
			GroupValues entries = new GroupValues(this);
			secondary = entries;
		}
		GroupValues list = (GroupValues) secondary;

		return list;
	}

    /**
     * Lowers the holder count for safeKey while holding this wrapper's monitor. When the count
     * reaches zero, the entry is removed from the map, so the next caller for that key gets a
     * different entry.
     */
    public final void releaseLock(String safeKey)
    {
        LockEntry riskyEntry;
        
        synchronized(this)
        {
            Object obj = ((HashMap)primary).get(safeKey);
            com.bumptech.glide.util.Preconditions.checkNotNull(obj, "Argument must not be null");
            riskyEntry = (LockEntry) obj;

            int count = riskyEntry.interestedThreads;
            if (count < 1)
            {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + riskyEntry.interestedThreads);
            }
            riskyEntry.interestedThreads = count - 1;
            if (riskyEntry.interestedThreads == 0)
            {
                LockEntry entry = (LockEntry)((HashMap)primary).remove(safeKey);
                if(entry.equals(riskyEntry))
                {
                    // return the entry to the pool, which keeps at most 10 of them
                    MultiPurposeHandler pool = (MultiPurposeHandler) secondary;
                    synchronized ((ArrayDeque) pool.target)
                    {
                        if (((ArrayDeque) pool.target).size() < 10)
                        {
                            ((ArrayDeque) pool.target).offer(entry);
                        }
                    }
                }
                else
                {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + riskyEntry + ", but actually removed: " + entry + ", safeKey: " + safeKey);
                }
            }
        }
        // The unlock happens outside the synchronized block, through the entry captured inside it.
        // This still works after the entry has been removed from the map and pooled.
        riskyEntry.lock.unlock();
    }

	/**
	 * Scans the whole list and, for each item of type 1, stores a new RecordValue in secondary, so
	 * the last such item wins. If that last item fails to parse, secondary ends up null. A list
	 * with no type 1 items leaves secondary untouched.
	 */
	public final void processLegacyEntries(ArrayList<RecordItem> list)
	{
		for (int i = 0; i < list.size(); i++)
		{
			if (list.get(i).type == 1)
			{
				RecordValue value = null;
				try
				{
					value = new RecordValue(list.get(i));
				}
				catch (RecordException e)
				{
					// an unreadable record leaves no value
				}
				secondary = value;
			}
		}
	}

	/**
	 * Opens through the wrapped driver while holding the DatabaseLock's thread lock for the whole
	 * call, including configuration and callbacks.
	 */
	@Override
	public final SqlConnection open(String fileName)
	{
		ConnectionManager manager = (ConnectionManager) secondary;
		// ":memory:" is passed through as is. Any other name is resolved to an absolute path in
		// the context's database directory.
		if (!fileName.equals(":memory:"))
		{
			fileName = ((DatabaseConfiguration) manager.configuration).context.getDatabasePath(fileName).getAbsolutePath();
		}

		// The second argument is true only when the manager is neither configured nor initializing
		// and the database is backed by a file.
		DatabaseLock lockFile = new DatabaseLock(fileName, !manager.configured && !manager.initializing && !fileName.equals(":memory:"));

		ReentrantLock lock = lockFile.threadLock;
		lock.lock();
		try
		{
			il channel = lockFile.processLock;
			if (channel != null)
			{
				try
				{
					channel.d0();
				}
				catch (Throwable e)
				{
					throw new IllegalStateException("Unable to open database '" + fileName + "'. Was a proper path / name used in Room's database builder?", e);
				}
			}
			try
			{
				// The flag is set only while configureDatabase runs, so an open() reached from
				// inside configuration is rejected here instead of recursing.
				if (manager.initializing)
				{
					throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
				}
				SqlConnection db = ((SqlDriver) primary).open(fileName);
				// The first open runs full configuration with initializing set. The finally clears
				// the flag even when configuration throws, so a later open can try again.
				if (!manager.configured)
				{
					try
					{
						manager.initializing = true;
						ConnectionManager.configureDatabase(manager, db);
					}
					finally
					{
						manager.initializing = false;
					}
				}
				else
				{
					// Once the manager is configured, each new connection only gets a synchronous
					// level (NORMAL with write-ahead logging, FULL otherwise), the connection
					// settings and the onOpen callback.
					if (((DatabaseConfiguration) manager.configuration).journalMode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
					{
						Statements.execute(db, "PRAGMA synchronous = NORMAL");
					}
					else
					{
						Statements.execute(db, "PRAGMA synchronous = FULL");
					}
					ConnectionManager.configureConnection(db);
					((OpenCallback) manager.openDelegate).onOpen(db);
				}
				return db;
			}
			finally
			{
				// release the file lock once the connection is opened or has failed
				if (channel != null)
				{
					FileChannel fileChannel = (FileChannel) channel.b;
					if (fileChannel != null)
					{
						try
						{
							fileChannel.close();
						}
						catch (IOException e)
						{
							throw sneakyThrow(e);
						}
						finally
						{
							channel.b = null;
						}
					}
				}
			}
		}
		finally
		{
			lock.unlock();
		}
	}

	@Override
	public final Object get()
	{
		Context context = (Context) ((ProvidedValue) primary).instance;
		Object provider = ((ProvidedValue) secondary).get();
		BackendSettings settings = (BackendSettings) provider;

		return new BackendContext(context, settings);
	}

	@Override
	public final void onFailure(Call call, Throwable t)
	{
		// Does not call the downstream callback directly. The failure, tagged 19, is bundled with
		// this wrapper and that callback into a DeliveryTask, which is passed to the execute call
		// reached through secondary.
		retrofit2.h_2 callbackExecutor = (retrofit2.h_2) secondary;
		retrofit2.Callback callback = (retrofit2.Callback) primary;
		DeliveryTask task = new DeliveryTask(19, this, callback, t);
		callbackExecutor.a.execute(task);
	}

	@Override
	public final void onResponse(Call call, Response response)
	{
		retrofit2.h_2 callbackExecutor = (retrofit2.h_2) secondary;
		retrofit2.Callback callback = (retrofit2.Callback) primary;
		DeliveryTask task = new DeliveryTask(18, this, callback, response);
		callbackExecutor.a.execute(task);
	}

	@Override
	public final String toString()
	{
		// Only kind 6 has its own form, built from secondary's class name and the collected
		// entries. Two entries give "Name{a=1, b=2}"; no entries give "Name{}".
		switch (kind)
		{
			case 6:
				StringBuilder sv = new StringBuilder(100);
				sv.append(secondary.getClass().getSimpleName());
				sv.append('{');
				ArrayList obj = (ArrayList) primary;
				int size = obj.size();
				int index = 0;
				while (index < size)
				{
					Object element = obj.get(index);

					String value = (String) element;
					sv.append(value);
					if (index < size - 1)
					{
						sv.append(", ");
					}
					index++;
				}
				sv.append('}');

				return sv.toString();
			default:
				return super.toString();
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
