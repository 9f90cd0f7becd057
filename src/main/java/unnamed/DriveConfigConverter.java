/*
 * Bundles several behaviors in one class, with the int type field choosing which branch runs in
 * toDbBean, convert and toString: language or sync-app config becomes database beans, and HTTP
 * bodies are passed through or parsed. DNS records are stored in the shared DnsCache.instance
 * database. The Context constructor opens that database once, saveAll inserts records, and
 * findById reads one host back, returning null while the database is not open. The other methods
 * pad and unpad cipher blocks with a 0x80 marker and zero fill, write the backup-app config to a
 * JSON file, open and close ParcelFileDescriptors, convert flat string maps to and from JSON, and
 * log under a "Drive_" tag prefix.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.ParcelFileDescriptor;

import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.bean.AppBean;
import com.hihonor.hncloud.bean.ConfigDBBean;
import com.hihonor.hncloud.config.ConfigManager;
import com.hihonor.hncloud.config.bean.ConfigBean;
import com.hihonor.hncloud.config.bean.language.CfgLanguage;
import com.hihonor.hncloud.config.bean.sync.CfgSyncApp;
import com.hihonor.hncloud.config.bean.sync.CfgSyncConfig;
import com.hihonor.hncloud.config.db.DbManager;
import com.hihonor.hncloud.config.db.entity.HnLanguage;
import com.hihonor.hncloud.config.report.ConfigOpsReport;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.json.JSONObject;

import kotlin.text.StringsKt;

public final class DriveConfigConverter
		implements BackupDataSource, BodyConverter, ConfigConverter, Padder, RandomSource, ConfigSink, Codec,
		ContextKey {
	/**
	 * Chooses the branch for toDbBean (3 means language, anything else means sync apps), convert
	 * (1 means pass-through, anything else means parse a Double) and toString (8 means a fixed
	 * text). The Context constructor sets it to 0.
	 */
	public final int type;
	public static volatile DriveConfigConverter instance = null;
	/**
	 * Type 1, so convert returns the RequestBody unchanged.
	 */
	public static final DriveConfigConverter bodyConverter = new DriveConfigConverter(1);
	/**
	 * Type 3 is the only value that selects the language branch of toDbBean.
	 */
	public static final DriveConfigConverter languageConverter = new DriveConfigConverter(3);
	/**
	 * Type 4 matches no case, so it takes the default branches: sync-app conversion in toDbBean
	 * and Double parsing in convert.
	 */
	public static final DriveConfigConverter syncConverter = new DriveConfigConverter(4);
	public static final DriveConfigConverter fileConverter = new DriveConfigConverter(5);

	public DriveConfigConverter(int type) {
		this.type = type;
	}

	/**
	 * Only msg is null-checked. A null tag makes concat throw NullPointerException. The message
	 * goes to logDebugWithError with a null error.
	 */
	public static final void logInfo(String tag, String msg) {
		Preconditions2.checkNotNullParameter(msg, "msg");
		ShareCloudTools.logDebugWithError(null, "Drive_".concat(tag), msg);
	}

	/**
	 * Builds a flat JSON object, for example {"a"->"1"} gives {"a":"1"}. Keys and values are cast
	 * to String, so a non-String entry throws ClassCastException, which is rethrown unchecked.
	 */
	public static String mapToJson(Map map) {
		try {
			Preconditions2.checkNotNullParameter(map, "map");
			// An empty map gives the empty string, not "{}". jsonToMap treats both forms as empty.
			if (map.isEmpty()) {
				return "";
			}
			JSONObject jsonObject = new JSONObject();
			Iterator it = map.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				jsonObject.put((String) entry.getKey(), (String) entry.getValue());
			}
			String json = jsonObject.toString();
			Preconditions2.checkNotNullExpressionValue(json, "toString(...)");
			return json;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public static final void logWarn(String tag, String msg) {
		Preconditions2.checkNotNullParameter(tag, "tag");
		Preconditions2.checkNotNullParameter(msg, "msg");
		ShareCloudTools.logInfo("Drive_".concat(tag), msg);
	}

	/**
	 * Parses a flat JSON object into a LinkedHashMap, so keys keep the order that
	 * JSONObject.keys() yields.
	 */
	public static Map jsonToMap(String json) {
		Preconditions2.checkNotNullParameter(json, "json");
		boolean isEmpty = true;
		// The empty string and the exact text "{}" skip parsing. Whitespace variants such as "{ }"
		// still parse and give an empty LinkedHashMap.
		if (json.length() != 0 && !json.equals("{}")) {
			isEmpty = false;
		}
		if (isEmpty) {
			return kotlin.collections.MapsKt.emptyMap();
		}
		LinkedHashMap linkedHashMap = new LinkedHashMap();
		try {
			JSONObject jsonObject = new JSONObject(json);
			Iterator<String> keys = jsonObject.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				linkedHashMap.put(key, jsonObject.getString(key));
			}
			return linkedHashMap;
		} catch (Exception e) {
			ShareCloudTools.logErrorWithThrowable("Drive_" + "DriveMapConverter", "errorMsg:" + e.getMessage(), null);
			return kotlin.collections.MapsKt.emptyMap();
		}
	}

	/**
	 * The message goes to logWarningWithError with a null error. The tag is not null-checked, so a
	 * null tag throws from concat.
	 */
	public static void logDebug(String tag, String msg) {
		Preconditions2.checkNotNullParameter(msg, "msg");
		ShareCloudTools.logWarningWithError(null, "Drive_".concat(tag), msg);
	}

	/**
	 * getTargetClass, openFile and closeResource work together: openFile produces a
	 * ParcelFileDescriptor and closeResource casts back to that class to close it.
	 */
	@Override
	public Class getTargetClass() {
		return ParcelFileDescriptor.class;
	}

	@Override
	public void closeResource(Object resource) throws IOException {
		((ParcelFileDescriptor) resource).close();
	}

	/**
	 * Returns null when the needed config is absent or empty, so callers must handle a null bean.
	 */
	@Override
	public ConfigDBBean toDbBean(ConfigBean configBean) {
		switch (this.type) {
			case 3:
				ShareCloudTools.logInfo("LanguageCfgConvert", "convert -> start");
				CfgLanguage cfgLanguage = configBean.getLanguage();
				Map languages = cfgLanguage != null ? cfgLanguage.getLanguage() : null;
				CfgLanguage acceptLanguageConfig = configBean.getLanguage();
				String acceptLanguage = acceptLanguageConfig != null ? acceptLanguageConfig.getAcceptLanguage() : null;
				// Needs both a non-blank accept-language and a non-empty map. Each map entry
				// becomes one row tagged with that language, for example "en" with {title->Hello,
				// ok->OK} gives rows (en,title,Hello) and (en,ok,OK).
				if (acceptLanguage != null && !StringsKt.isBlank(acceptLanguage) && languages != null && !languages.isEmpty()) {
					ShareCloudTools.logInfo("LanguageCfgConvert", "convert -> languages != null");
					ArrayList<HnLanguage> languageList = new ArrayList<>();
					for (Map.Entry entry : (Set<Map.Entry>) languages.entrySet()) {
						HnLanguage hnLanguage = new HnLanguage();
						hnLanguage.setLanguage(acceptLanguage);
						hnLanguage.setName((String) entry.getKey());
						hnLanguage.setValue((String) entry.getValue());
						languageList.add(hnLanguage);
					}
					ConfigDBBean configDBBean = new ConfigDBBean();
					configDBBean.setHnLanguageList(languageList);
					return configDBBean;
				}
				return null;
			default:
				ShareCloudTools.logInfo("SyncCfgConvert", "convert -> start");
				CfgSyncApp syncApp = configBean.getSyncApp();
				List<CfgSyncConfig> syncAppConfig = syncApp != null ? syncApp.getSyncAppConfig() : null;
				if (syncAppConfig != null && !syncAppConfig.isEmpty()) {
					ArrayList<AppBean> appBeans = new ArrayList<>();
					for (CfgSyncConfig cfgSyncConfig : syncAppConfig) {
						SyncConfigHelper syncConfigRepo = ConfigManager.getSyncConfigRepo();
						String appName = cfgSyncConfig.getAppName();
						// Throws NullPointerException if getSyncConfigRepo returned null, before
						// any database lookup for this app.
						syncConfigRepo.getClass();
						// Each incoming sync config is merged with the row already stored under
						// the same app name, fetched from DbManager using the context held by
						// SyncConfigRepoDelegate.
						appBeans.add(cfgSyncConfig.toAppBean(DbManager.getInstance((Context) SyncConfigRepoDelegate.getInstance().context).getSyncConfigByAppName(appName)));
					}
					ShareCloudTools.logInfo("SyncCfgConvert", "convert -> appBeans != null");
					ConfigDBBean appConfigBean = new ConfigDBBean();
					appConfigBean.setAppBeanList(appBeans);
					return appConfigBean;
				}
				return null;
		}
	}

	/**
	 * For types other than 1, the whole response body is read as text and parsed, for example
	 * "3.5" gives 3.5. An okhttp body can be read only once. IOException and NumberFormatException
	 * are rethrown unchecked.
	 */
	@Override
	public Object convert(Object value) {
		try {
			switch (this.type) {
				case 1:
					return (RequestBody) value;
				default:
					return Double.valueOf(((ResponseBody) value).string());
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Synchronized on this converter instance. A null or empty list does nothing. Every element
	 * must be a DnsData or the cast throws.
	 */
	@Override
	public synchronized void saveAll(List list) {
		if (list != null) {
			if (list.size() > 0) {
				Iterator it = list.iterator();
				while (it.hasNext()) {
					DnsCache.instance.insert((DnsData) it.next());
				}
			}
		}
	}

	/**
	 * Returns the first matching DnsData, or null when the database is null or closed, no row
	 * matches, or the query throws an Exception, which is swallowed.
	 */
	@Override
	public DnsData findById(String host) {
		try {
			List hosts = Collections.singletonList(host);
			DnsCache dnsCache = DnsCache.instance;
			String[] hostArgs = (String[]) hosts.toArray(new String[0]);
			SQLiteDatabase database = dnsCache.database;
			List list = Collections.EMPTY_LIST;
			if (database != null && database.isOpen()) {
				// One "?" per host argument. With a single host the selection becomes "host
				// in(?)", so the host value is bound, never spliced into the SQL.
				String[] placeholders = new String[hostArgs.length];
				Arrays.fill(placeholders, "?");
				try {
					SQLiteDatabase queryDatabase = dnsCache.database;
					String[] columns = {"host", "ips", "dns_type", "ttl", "dns_server_ip", "modify_time"};
					StringBuilder sb = new StringBuilder("host in(");
					sb.append(String.join(",", placeholders));
					sb.append(")");
					Cursor cursor = queryDatabase.query("dns_data", columns, sb.toString(), hostArgs, null, null, null);
					try {
						if (cursor == null) {
							if (cursor != null) {
								cursor.close();
							}
						} else {
							ArrayList records = new ArrayList();
							while (cursor.moveToNext()) {
								ScheduleEntry scheduleEntry = new ScheduleEntry(cursor.getString(cursor.getColumnIndex("host")));
								String ips = cursor.getString(cursor.getColumnIndex("ips"));
								if (ips != null && !ips.isEmpty()) {
									scheduleEntry.items = Arrays.asList(ips.split(";"));
								}
								scheduleEntry.count = cursor.getInt(cursor.getColumnIndex("dns_type"));
								scheduleEntry.setIntervalSeconds(cursor.getInt(cursor.getColumnIndex("ttl")));
								scheduleEntry.label = cursor.getString(cursor.getColumnIndex("dns_server_ip"));
								scheduleEntry.timestamp = cursor.getLong(cursor.getColumnIndex("modify_time"));
								scheduleEntry.enabled = true;
								records.add(new DnsData(scheduleEntry));
							}
							if (cursor != null) {
								cursor.close();
							}
							list = records;
						}
					} catch (Throwable throwable) {
						if (cursor != null) {
							try {
								cursor.close();
							} catch (Throwable closeError) {
								throwable.addSuppressed(closeError);
							}
						}
						throw throwable;
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}
			if (list.size() > 0) {
				return (DnsData) list.get(0);
			}
			return null;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Writes 0x80 at offset and zeros up to the end, then returns how many bytes were filled. For
	 * a block of length 8 and offset 5, bytes 5..7 become 0x80, 0, 0 and 3 is returned. offset
	 * must be below block.length.
	 */
	@Override
	public int processBlock(int offset, byte[] block) {
		int added = block.length - offset;
		block[offset] = Byte.MIN_VALUE;
		while (true) {
			offset++;
			if (offset < block.length) {
				block[offset] = 0;
			} else {
				return added;
			}
		}
	}

	@Override
	public int decrypt(byte[] block) throws InvalidCipherTextException {
		int length = block.length;
		int position = -1;
		int stillZero = -1;
		// Constant-time scan for the 0x80 marker followed only by zero bytes.
		while (true) {
			int index = length - 1;
			if (length <= 0) {
				if (position >= 0) {
					return block.length - position;
				}
				throw new InvalidCipherTextException("pad block corrupted");
			}
			int value = block[index] & 255;
			// The mask is all ones only when value is 0x80 and every byte after it is zero.
			// position ^ (index ^ position) then equals index, and in all other cases position
			// stays unchanged.
			position ^= (((value ^ 128) - 1) >> 31) & stillZero & (index ^ position);
			// Becomes 0 at the first non-zero byte seen from the end and stays 0, so no earlier
			// byte can move position.
			stillZero &= (value - 1) >> 31;
			length = index;
		}
	}

	@Override
	public void cacheConfig(ConfigDBBean configDBBean) {
		ShareCloudTools.logInfo("BackupCfgCacheTask", "cache...");
		// The backup-app part of the bean is serialized with Gson and written with the platform
		// default charset.
		String backupJson = GsonUtil.GsonString(configDBBean.getBackupApp());
		try {
			// Needs CommonUtils4.context to be set. Success and failure are each reported, and the
			// failure is rethrown after its report.
			FileUtils.writeString(new File(CommonUtils4.context.getFilesDir(), "backup_app_config.json"), backupJson, Charset.defaultCharset());
			ConfigOpsReport.reportEvent("880703120009", "Config_CacheConfig", 2, ConfigOpsReport.CacheType.JSON, "1", "", "");
		} catch (Exception e) {
			ConfigOpsReport.reportEvent("880703120009", "Config_CacheConfig", 2, ConfigOpsReport.CacheType.JSON, "0", "202404101530", e.toString());
			throw e;
		}
	}

	@Override
	public Object openFile(File file) throws FileNotFoundException {
		return ParcelFileDescriptor.open(file, 268435456);
	}

	/**
	 * processBlock fills with fixed bytes only, so the supplied SecureRandom is not kept.
	 */
	@Override
	public void init(SecureRandom secureRandom) {
	}

	/**
	 * The registry argument is ignored. Every call builds a new factory over the
	 * SpaceNetRepository singleton.
	 */
	public ResourceDecoder createEngine(ModelLoaderRegistry modelLoaderRegistry) {
		return new DelegatingLoaderFactory(SpaceNetRepository.getInstance(), 0);
	}

	@Override
	public String toString() {
		switch (this.type) {
			// Type 8 returns a fixed description. Every other type uses Object.toString.
			case 8:
				return "CreateAsyncFetchJobsRequest [url=null, bucket=null, host=null, key=null, md5=null, callBackUrl=null, callBackBody=null, callBackBodyType=null, callBackHost=null, fileType=null, ignoreSameKey=false]";
			default:
				return super.toString();
		}
	}

	/**
	 * Type is 0, so this instance takes the default branches elsewhere. Its job is to open the
	 * shared DNS database through the application context.
	 */
	public DriveConfigConverter(Context context) {
		this.type = 0;
		DnsCache dnsCache = DnsCache.instance;
		synchronized (dnsCache) {
			// The flag is set before the open is attempted, so only the first constructed instance
			// ever tries. If that open throws SQLiteCantOpenDatabaseException, the database stays
			// null and findById returns null.
			if (dnsCache.initialized.compareAndSet(false, true)) {
				SQLiteOpenHelper openHelper = new DnsCacheOpenHelper(context.getApplicationContext(), "dns_database.db", null, 1);
				SQLiteDatabase database = dnsCache.database;
				if (database == null || !database.isOpen()) {
					try {
						dnsCache.database = openHelper.getWritableDatabase();
					} catch (SQLiteCantOpenDatabaseException e) {
					}
				}
			}
		}
	}

	// Rethrows checked exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast to T is erased, so the original throwable propagates as is. The
		// RuntimeException return type lets callers write throw sneakyThrow(t) to end a branch.
		throw (T) thrown;
	}

	/**
	 * Adds the same "Drive_" prefix as the other loggers, but with no null checks.
	 */
	public static void logError(String tag, String msg) { ShareCloudTools.logError("Drive_".concat(tag), msg); }
}
