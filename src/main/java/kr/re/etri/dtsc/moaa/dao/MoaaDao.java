package kr.re.etri.dtsc.moaa.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import kr.re.etri.dtsc.moaa.bean.ActivityInfo;
import kr.re.etri.dtsc.moaa.bean.DynamicInfo;
import kr.re.etri.dtsc.moaa.bean.ErrorInfo;
import kr.re.etri.dtsc.moaa.bean.MoaaInfo;
import kr.re.etri.dtsc.moaa.bean.StaticInfo;
import kr.re.etri.dtsc.moaa.bean.UserDef;
import kr.re.etri.dtsc.moaa.common.Utility;

/**
 * @brief	moaa db 접근을 담당하는 Dao 클래스
 * 
 * 
 */
public class MoaaDao extends SQLiteOpenHelper
{
	/**
	 * @brief	앱 실행 아이디
	 * 
	 */
	protected String sessionId;
	
	/**
	 * @brief 	db 접근을 처리하는 SQLiteDatabase 오브젝트
	 * 
	 */
	protected SQLiteDatabase database;
	
    /**
     * @brief	Context 오브젝트 저장을 위한 멤버변수
     * 
     */
    protected Context context;

    /**
	 * @brief	SharedPreferences 접근을 위한 멤버변수
	 * 
	 */
	protected SharedPreferences preferences;   

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // constructor
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    
    /**
	 * @brief	생성자
	 * 
	 * @param	context		Context 오브젝트
	 */
    public MoaaDao(Context context) 
    {
    	// The database file is moaa.db at schema version 3. Raising this number is what makes
    	// onUpgrade run on existing installs, so any new column or table must be added both there
    	// and in onCreate.
    	super(context, "moaa.db", null, 3);
    	
    	// Opening the writable database here runs onCreate or onUpgrade before this.context and
    	// this.preferences are assigned, so neither callback may use those fields.
    	this.database = this.getWritableDatabase();
    	
    	this.context = context;

        // preferences 설정
    	this.preferences = this.context.getSharedPreferences("moaa_preferences", Context.MODE_PRIVATE);   	
    }    

    /**
	 * @brief	앱 실행 아이디 설정 함수
	 * 
	 * @param	ssid		설정하고자 하는 앱 실행 아이디
	 * @return	None
	 */
    public void setSessionId(String ssid)
    {
    	this.sessionId = ssid;
    }
    
    /**
	 * @brief	앱 실행 아이디 반환 함수
	 * 
	 * @param	None
	 * @return	앱 실행 아이디 
	 */
    public String getSessionId()
    {
    	return this.sessionId;
    }
    
	/**
     * @brief	Db 동작 시 available check 부분에서만 대응. 즉, db가 없을 시 db를 생성함.
     * 			보통 getWritable 을 호출할 시 호출됨
     * 
     * @param	db		SQLiteDatabase 오브젝트
     * @return	None
     * 
     */
	@Override
    public void onCreate( SQLiteDatabase db )
	{
		String query = "";

		query += " CREATE TABLE IF NOT EXISTS tb_static_info( ";
		query += "   uuid           TEXT PRIMARY KEY NOT NULL  ";
		query += " , api_key        TEXT             NOT NULL  ";
		query += " , api_version    TEXT    DEFAULT '3.0'      ";		
		query += " , device_model   TEXT             NOT NULL  ";
		query += " , device_carrier TEXT             NOT NULL  ";
		query += " , screen_width   INTEGER          NOT NULL  ";
		query += " , screen_height  INTEGER          NOT NULL  ";
		query += " , market         TEXT             NOT NULL  ";
		query += " , os_type        TEXT             NOT NULL  ";
		query += " , os_version     TEXT             NOT NULL  ";
		query += " , app_version    TEXT             NOT NULL  ";
		query += " , date_install   TEXT             NOT NULL  ";
		query += " , date_update    TEXT             NOT NULL  ";
		query += " , user_age       INTEGER DEFAULT 0  ";
		query += " , user_gender    TEXT             NOT NULL  ";
		query += " , send_flag      INTEGER DEFAULT 0  ";
		query += " ) ";
		db.execSQL( query );
		
		query = "";
		query += " CREATE TABLE IF NOT EXISTS tb_dynamic_info( ";
		query += "   idx            INTEGER PRIMARY KEY  ";
		query += " , ssid           TEXT    DEFAULT ''   ";	
		query += " , date_begin     TEXT            NOT NULL  ";
		query += " , date_end       TEXT            NOT NULL  ";
		query += " , date_period    INTEGER DEFAULT 0  ";		
		query += " , network_type   TEXT            NOT NULL  ";
		query += " , latitude       TEXT  ";
		query += " , longitude      TEXT  ";
		query += " ) ";
		db.execSQL( query );

		query = "";
		query += " CREATE TABLE IF NOT EXISTS tb_user_def( ";
		query += "   idx            INTEGER PRIMARY KEY  ";		
		query += " , ssid           TEXT    DEFAULT ''  ";
		query += " , event_action   TEXT  ";
		query += " , event_label    TEXT  ";
		query += " , event_value    INTEGER DEFAULT 0  ";
		query += " , date_begin     TEXT  ";
		query += " , date_end       TEXT  ";
		query += " , date_period    INTEGER DEFAULT 0  ";		
		query += " , latitude       TEXT  ";
		query += " , longitude      TEXT  ";
		query += " ) ";
		db.execSQL( query ); 

		query = "";
		query += " CREATE TABLE IF NOT EXISTS tb_error_info( ";
		query += "   idx            INTEGER PRIMARY KEY  ";
		query += " , ssid           TEXT            NOT NULL  ";		
		query += " , error_date     TEXT            NOT NULL  ";
		query += " , error_summary  TEXT            NOT NULL  ";
		query += " , error_message  TEXT            NOT NULL  ";
		query += " , console_log    TEXT  ";
		query += " , latitude       TEXT  ";
		query += " , longitude      TEXT  ";
		query += " ) ";
		db.execSQL( query ); 

		query = "";
		query += " CREATE TABLE IF NOT EXISTS tb_activity_info( ";
		query += "   idx            INTEGER PRIMARY KEY  ";
		query += " , ssid           TEXT            NOT NULL  ";		
		query += " , date_begin     TEXT            NOT NULL  ";
		query += " , date_end       TEXT            NOT NULL  ";
		query += " , date_period    INTEGER DEFAULT 0  ";
		query += " , activity_class TEXT            NOT NULL  ";
		query += " , activity_title TEXT  ";
		query += " , latitude       TEXT  ";
		query += " , longitude      TEXT  ";
		query += " ) ";
		db.execSQL( query ); 
	}
	
    /**
     * @brief	db 를 변경하기 위하여 db 버전이 업데이트 되었을 때 호출됨.
     * 
     * @param	db			SQLiteDatabase 오브젝트
     * @param	oldVersion	변경 전 db 버전
     * @param	newVersion	변경 후 db 버전
     * @return	None
     * 
     */	
	@Override  
    public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion ) 
	{
		// Only installs whose schema is version 2 or older take this path. ALTER TABLE ADD COLUMN
		// fails if the column already exists, so these statements must run only against tables
		// that lack ssid and date_period.
		if( oldVersion <= 2 && newVersion >= 3 )
		{
			// db 버전 2 이하 대응
			db.execSQL( " ALTER TABLE tb_dynamic_info  ADD COLUMN ssid        TEXT    DEFAULT '' " );
			db.execSQL( " ALTER TABLE tb_dynamic_info  ADD COLUMN date_period INTEGER DEFAULT  0 " );
			db.execSQL( " ALTER TABLE tb_user_def      ADD COLUMN ssid        TEXT    DEFAULT '' " );
			db.execSQL( " ALTER TABLE tb_user_def      ADD COLUMN date_period INTEGER DEFAULT  0 " );

			// These CREATE statements must stay identical to the ones in onCreate, so that
			// upgraded and fresh installs end up with the same schema.
			String query = "";
			query += " CREATE TABLE IF NOT EXISTS tb_error_info( ";
			query += "   idx            INTEGER PRIMARY KEY  ";
			query += " , ssid           TEXT            NOT NULL  ";		
			query += " , error_date     TEXT            NOT NULL  ";
			query += " , error_summary  TEXT            NOT NULL  ";
			query += " , error_message  TEXT            NOT NULL  ";
			query += " , console_log    TEXT  ";
			query += " , latitude       TEXT  ";
			query += " , longitude      TEXT  ";
			query += " ) ";
			db.execSQL( query ); 

			query = "";
			query += " CREATE TABLE IF NOT EXISTS tb_activity_info( ";
			query += "   idx            INTEGER PRIMARY KEY  ";
			query += " , ssid           TEXT            NOT NULL  ";		
			query += " , date_begin     TEXT            NOT NULL  ";
			query += " , date_end       TEXT            NOT NULL  ";
			query += " , date_period    INTEGER DEFAULT 0  ";
			query += " , activity_class TEXT            NOT NULL  ";
			query += " , activity_title TEXT  ";
			query += " , latitude       TEXT  ";
			query += " , longitude      TEXT  ";
			query += " ) ";
			db.execSQL( query ); 
		}			
	}
	
    /**
     * @brief	db 버전을 변경하는 함수. 이전 db 버전에만 존재하고 현재는 없는 필드가 있을 때 해당 필드를 추가한다.
     * 
     */
	public boolean updateDB()
	{
		boolean apiVersionField = false;
		boolean bUpdate = false;

		String query = "PRAGMA table_info( 'tb_static_info' )";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery( query, null );

		if( cursor != null )
		{
			if( cursor.getCount() > 0 )
			{
				while( cursor.moveToNext() == true )
				{
					int nameColIndex = cursor.getColumnIndex( "name" );
					String name = cursor.getString( nameColIndex );
							
					if( "api_version".compareTo( name ) == 0 )
					{
						apiVersionField = true;
						break;
					}
				}
			}
			
			cursor.close();
		}
		
		// The column is added only when the scan did not find it. This lets updateDB be called on
		// every start without failing on a duplicate column.
		if( apiVersionField == false )
		{
			query = "ALTER TABLE tb_static_info ADD COLUMN api_version TEXT DEFAULT '3.0'";
			this.database.execSQL( query );
		}
		// This returns false on every path, whether or not a column was added.
		return bUpdate;
	}	
	
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // moaa static info
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    
	/**
     * @brief	Static Info 테이블에 대한 insert 동작을 담당하는 함수
     * 
     * @param	apiKey		moaa 서버 접속을 위한 api key
     * @return	None
     * 
     */	
	public void insertStaticInfo( String apiKey )
	{
		// user_gender is NOT NULL, so the short form stores age 0 and "-" instead of leaving the
		// values empty.
		insertStaticInfo( apiKey, 0, "-" );
	}	
	
	/**
     * @brief	Static Info 테이블에 대한 insert 동작을 담당하는 함수
     * 
     * @param	apiKey		moaa 서버 접속을 위한 api key
     * @param	age			사용자 나이
     * @param	gender		사용자 성별
     * @return	None
     * 
     */	
	public void insertStaticInfo( String apiKey, int age, String gender )
	{
		// One timestamp is read once and used for both date_install and date_update, so the two
		// match exactly on the first insert.
		String date = Utility.getTodayDateString();
		
		String query = "";
		query += " INSERT INTO tb_static_info( ";
		query += " uuid, api_key, api_version, device_model, device_carrier ";
		query += " , screen_width, screen_height, market, os_type, os_version ";
		query += " , app_version, date_install, date_update, user_age, user_gender ) ";
		query += " VALUES( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? ) ";

		// The array must hold exactly 15 values, one per placeholder, in the same order as the
		// column list above.
		String params[] = new String[ 15 ];

		params[ 0 ] = Utility.getUuid();
		params[ 1 ] = apiKey;
		params[ 2 ] = "3.0.0";
		params[ 3 ] = Utility.getDeviceModel();
		params[ 4 ] = Utility.getDeviceCarrier();

		params[ 5 ] = Integer.toString( Utility.getScreenWidth() );
		params[ 6 ] = Integer.toString( Utility.getScreenHeight() );
		params[ 7 ] = Utility.getMarket();
		params[ 8 ] = Utility.getOsType();
		params[ 9 ] = Utility.getOsVersion();

		params[ 10 ] = Utility.getAppVersion();
		params[ 11 ] = date;
		params[ 12 ] = date;
		params[ 13 ] = Integer.toString( age );
		params[ 14 ] = gender;

		// 관리 대상 데이터 db 저장 (map: static)
		this.database.execSQL( query, params );		
	}
	
	/**
     * @brief	Static Info 테이블에 대한 update 동작을 담당하는 함수
     * 			app_version 과 os_version 필드가 갱신됨
     * 
     * @param	None
     * @return	None
     * 
     */	
	public void updateStaticInfo()
	{		
		String query = "";
		query += "UPDATE tb_static_info ";
		query += "     SET api_version  = ? ";
		query += "     , app_version  = ? ";
		query += "     , os_version   = ? ";
		query += "     , date_update  = ? ";
		// There is no WHERE clause, so every row in tb_static_info is changed. Resetting send_flag
		// to 0 marks the static data to be sent again.
		query += "     , send_flag    = 0 ";

		String params[] = new String[ 4 ];
		params[ 0 ] = "3.0.0";
		params[ 1 ] = Utility.getAppVersion();
		params[ 2 ] = Utility.getOsVersion();
		params[ 3 ] = Utility.getTodayDateString();

		this.database.execSQL( query, params );
	}

	/**
     * @brief	Static Info 테이블에 대한 update 동작을 담당하는 함수
     * 			update 시 api_key 필드가 갱신됨.
     * 
     * @param	apiKey		갱신할 api key
     * @return	None
     * 
     */	
	public void updateStaticInfoApiKey( String apiKey )
	{
		String query = "";
		query += "UPDATE tb_static_info ";
		query += "     SET api_key      = ? ";
		query += "     , date_update  = ? ";
		query += "     , send_flag    = 0 ";

		String params[] = new String[ 2 ];
		params[ 0 ] = apiKey;
		params[ 1 ] = Utility.getTodayDateString();

		this.database.execSQL( query, params );
	}
	
	/**
     * @brief	Static Info 테이블에 대한 update 동작을 담당하는 함수
     * 			서버에 데이터 전송 완료 시 호출되며 send_flag 필드가 1로 업데이트됨
     * 
     * @param	None
     * @return	None
     * 
     */	
	public void updateStaticInfoAfterSendingData()
	{
		// This also has no WHERE clause, so every static row is marked as sent.
		String query = "UPDATE tb_static_info SET send_flag = 1";
		this.database.execSQL( query );
	}	
	
	/**
     * @brief	Static Info 테이블에 대한 조회 동작을 담당하는 함수
     * 
     * @param	None
     * @return	frame static data 를 담은 StaticInfo 오브젝트
     * 
     */	
	public StaticInfo selectStaticInfo()
	{
		StaticInfo data = new StaticInfo();
		
		String query = "";
		query += "SELECT * FROM tb_static_info ";

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery( query, null );
		if( cursor != null )
		{
			if( cursor.getCount() > 0 )
			{
				// Only the first row is read. Any further rows in the table are ignored.
				cursor.moveToFirst();
				data.setFromDictionary( MoaaInfo.dictionaryFromCursor( cursor ) );
			}
			
			cursor.close();
		}
		
		return data;
	}	
	
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // moaa dynamic info
    /////////////////////////////////////////////////////////////////////////////////////////////////////
	
	/**
     * @brief	Dynamic Info 테이블에 대한 insert 동작을 담당하는 함수
     * 
     * @param	None
     * @return	None
     * 
     */
	public void insertDynamicInfo()
	{
		insertDynamicInfo( Utility.getTodayDateString() );
	}	
	
	/**
     * @brief	Dynamic Info 테이블에 대한 insert 동작을 담당하는 함수
     * 
     * @param	dateBegin		동적정보 생성 시작시간
     * @return	None
     * 
     */
	public void insertDynamicInfo( String dateBegin )
	{
		String query = "";
		query += " INSERT INTO tb_dynamic_info( ssid, date_begin, date_end, network_type, latitude, longitude ) ";
		query += " VALUES( ?, ?, ?, ?, ?, ? )";

		String params[] = new String[ 6 ];
		params[ 0 ] = this.sessionId;
		params[ 1 ] = dateBegin;
		params[ 2 ] = dateBegin;
		params[ 3 ] = Utility.getNetworkType();
		// When no location has been saved, an empty string is stored instead of null.
		params[ 4 ] = this.preferences.getString( "moaa_latitude", "" );
		params[ 5 ] = this.preferences.getString( "moaa_longitude", "" );

		// 관리 대상 데이터 db 저장 (map: dynamic)
		this.database.execSQL( query, params );
	}	
	
	/**
     * @brief	Dynamic Info 테이블에 대한 update 동작을 담당하는 함수
     *  		update 시 date_end 필드가 갱신됨.
     * 
     * @param	None
     * @return	None
     * 
     */
	public void updateDynamicInfo()
	{
		String currentDate = Utility.getTodayDateString();

		int idx = 0;
		String beBeginDate = "";
		String beEndDate = "";
		long datePeriod = 0;

		String query = "";
		// This picks the newest row only if its date_begin is earlier than the current date. The
		// comparison is done on text, so it orders correctly only when the date strings sort as
		// text in time order.
		query += "SELECT idx, date_begin   FROM tb_dynamic_info  WHERE idx = ( SELECT MAX( idx ) FROM tb_dynamic_info )   AND date_begin < ? ";

		SQLiteDatabase db = this.getReadableDatabase();

		String params[] = new String[ 1 ];
		params[ 0 ] = currentDate;

		Cursor cursor = db.rawQuery( query, params );
		if( cursor != null )
		{
			if( cursor.getCount() > 0 )
			{
				cursor.moveToFirst();

				idx = cursor.getInt( 0 );
				beBeginDate = cursor.getString( 1 );

				beEndDate = Utility.getTodayDateString();
				// The millisecond difference is cut down to whole seconds, for example 90500 ms
				// becomes 90. A gap under one second gives 0, and then no update is made.
				datePeriod = Utility.getTimeDifference( beBeginDate, beEndDate ) / 1000;
				
				if( idx > 0 && datePeriod > 0 )
				{
					query = "";
					query += "UPDATE tb_dynamic_info ";			
					query += "    SET date_end    = ? ";
					query += "     , date_period = ? ";		
					query += " WHERE idx         = ? ";

					String params1[] = new String[ 3 ];
					params1[ 0 ] = beEndDate;
					params1[ 1 ] = String.valueOf( datePeriod );
					params1[ 2 ] = String.valueOf( idx );

					this.database.execSQL( query, params1 );	
				}
			}
			cursor.close();
		}
	}
	
    /**
     * @brief	Dynamic Info 테이블에 대한 조회 동작을 담당하는 함수
     * 			방금 생성된 현재 동적 정보를 제외한 모두를 조회하도록 한다. 즉,
     * 			이 함수가 동적 정보 Delete 함수(인자가 없는) 보다 먼저 실행되어야 한다.
     * 
     * @param	None
     * @return	동적 정보들을 담은 DynamicInfo 배열
     * 
     */		
	public ArrayList<DynamicInfo> selectDynamicInfo()
	{
		return selectDynamicInfo( false );
	}
	
    /**
     * @brief	DynamicInfo 테이블에 대한 조회 동작을 담당하는 함수
     * 
     * @param	selectAll	true는 테이블 내 모든 동적 정보를 조회하도록 하고, false는 방금 만든 정보 빼고 과거 모두를 조회
     * @return	동적 정보들을 담은 DynamicInfo 배열
     * 
     */		 
	public ArrayList<DynamicInfo> selectDynamicInfo( boolean selectAll )
	{
		ArrayList<DynamicInfo> data = new ArrayList<DynamicInfo>();

		String query = "";

		Cursor cursor = null;
		SQLiteDatabase db = this.getReadableDatabase();		
		
		if( selectAll == true )
		{
			query += "SELECT * FROM tb_dynamic_info";
			cursor = db.rawQuery( query, null );
		}
		else
		{
			// The newest row, which belongs to the current run, is left out. On an empty table MAX
			// gives NULL, the comparison matches nothing, and an empty list is returned.
			query += "SELECT * FROM tb_dynamic_info WHERE idx < ( SELECT MAX( idx ) from tb_dynamic_info )";
			cursor = db.rawQuery( query, null );
		}
		
		if( cursor != null )
		{
			if( cursor.getCount() > 0 )
			{
				// A new cursor starts before the first row, so the first moveToNext lands on row 0
				// and no row is skipped.
				while( cursor.moveToNext() == true )
				{
					DynamicInfo temp = new DynamicInfo();
					temp.setFromDictionary( MoaaInfo.dictionaryFromCursor( cursor ) );
					data.add( temp );
				}
			}
			cursor.close();
		}

		
		return data;
	}	

	/**
     * @brief	Dynamic Info 테이블에 대한 delete 동작을 담당하는 함수
     * 
     * @param	None
     * @return	None
     * 
     */		
	public void deleteDynamicInfo()
	{
		deleteDynamicInfo( false );
	}	
	
	/**
     * @brief	Dynamic Info 테이블에 대한 delete 동작을 담당하는 함수
     * 
     * @param	deleteAll		true는 테이블 내 모든 동적 정보를 삭제하도록 하고, false는 방금 만든 정보 빼고 과거 모두를 삭제
     * @return	None
     * 
     */		
	public void deleteDynamicInfo( boolean deleteAll )
	{
		if( deleteAll == true )
		{
			this.database.execSQL("DELETE FROM tb_dynamic_info");
		}
		else
		{
			// This uses the same condition as selectDynamicInfo(false), so the newest row
			// survives. Rows inserted after the select and before this delete, other than the
			// newest, would be removed without having been read.
			this.database.execSQL("DELETE FROM tb_dynamic_info WHERE idx < ( SELECT MAX(idx) from tb_dynamic_info )");
		}
	}		
	
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // moaa user defined info
    /////////////////////////////////////////////////////////////////////////////////////////////////////	
	
	/**
     * @brief	사용자 정의 이벤트 테이블에 대한 조회 동작을 담당하는 함수
     * 
     * @param	None
     * @return	사용자 정의 이벤트를 담은 UserDef 배열
     * 
     */	
	public ArrayList<UserDef> selectUserDef()
	{
		ArrayList<UserDef> data = new ArrayList<UserDef>();

		String query = "";
		query += "SELECT * FROM tb_user_def";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery( query, null );
		if( cursor != null )
		{
			if( cursor.getCount() > 0 )
			{
				while( cursor.moveToNext() == true )
				{
					UserDef temp = new UserDef();
					temp.setFromDictionary( MoaaInfo.dictionaryFromCursor( cursor ) );
					data.add( temp );
				}
			}
			cursor.close();
		}
		
		return data;
	}
	
	/**
     * @brief	사용자 정의 이벤트 테이블에 대한 delete 동작을 담당하는 함수
     * 
     * @param	None
     * @return	None
     * 
     */	
	public void deleteUserDef()
	{
		this.database.execSQL( "DELETE FROM tb_user_def" );
	}
	
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // moaa error info
    /////////////////////////////////////////////////////////////////////////////////////////////////////
	
	/**
     * @brief	에러 정보 테이블에 대한 insert 동작을 담당하는 함수
     * 
     * @param	errorDate		에러 발생 시간
     * @param	errorSummary	에러 발생내용 요약
     * @param	errorMessage	에러 메세지
     * @param	consoleLog		에러 발생 구간 console 로그메세지
     * @return	None
     * 
     */		
	public void insertErrorInfo( String errorDate, String errorSummary, String errorMessage, String consoleLog  )
	{		
		String query = "";
		query += " INSERT INTO tb_error_info( ssid, error_date, error_summary, error_message, console_log, latitude, longitude ) ";
		query += " VALUES( ?, ?, ?, ?, ?, ?, ? ) ";

		String params[] = new String[ 7 ];
		params[ 0 ] = this.sessionId;
		// The error_date, error_summary and error_message columns are NOT NULL. This insert also
		// fails if sessionId was never set, because ssid is NOT NULL in this table.
		params[ 1 ] = Utility.trimToEmpty( errorDate );
		params[ 2 ] = Utility.trimToEmpty( errorSummary );
		params[ 3 ] = Utility.trimToEmpty( errorMessage );
		params[ 4 ] = Utility.trimToEmpty( consoleLog );
		params[ 5 ] = this.preferences.getString( "moaa_latitude", "" );
		params[ 6 ] = this.preferences.getString( "moaa_longitude", "" );

		// 관리 대상 데이터 db 저장 (map: dynamic)
		this.database.execSQL( query, params );
	}	
	
	/**
     * @brief	에러 정보 테이블에 대한 조회 동작을 담당하는 함수
     * 
     * @param	None
     * @return	ErrorInfo 오브젝션들을 담은 ArrayList
     * 
     */	
	public ArrayList<ErrorInfo> selectErrorInfo()
	{
		ArrayList<ErrorInfo> data = new ArrayList<ErrorInfo>();

		String query = "";
		query += "SELECT * FROM tb_error_info";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery( query, null );
		if( cursor != null )
		{
			if( cursor.getCount() > 0 )
			{
				while( cursor.moveToNext() == true )
				{
					ErrorInfo temp = new ErrorInfo();
					temp.setFromDictionary( MoaaInfo.dictionaryFromCursor( cursor ) );
					data.add( temp );
				}
			}
			cursor.close();
		}
		
		return data;
	}	
	
	/**
     * @brief	에러 정보 테이블에 대한 delete 동작을 담당하는 함수
     * 
     * @param	None
     * @return	None
     * 
     */		
	public void deleteErrorInfo()
	{
		this.database.execSQL("DELETE FROM tb_error_info");
	}	

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // moaa activity info
    /////////////////////////////////////////////////////////////////////////////////////////////////////	
	
	/**
     * @brief	액티비티 정보 테이블에 대한 insert 동작을 담당하는 함수
     * 
     * @param	activityClass		액티비티 클래스명
     * @param	activityTitle		액티비티 타이틀
     * @param	dateBegin			액티비티 접근 시작 시간
     * @param	dateEnd				액티비티 접근 종료 시간
     * @return	None
     * 
     */	
	public void insertActivityInfo( String activityClass, String activityTitle, String dateBegin, String dateEnd )
	{
		// Period in whole seconds, for example a 12345 ms gap is stored as 12. The end time is not
		// checked against the start time.
		long datePeriod = Utility.getTimeDifference( dateBegin, dateEnd ) / 1000;  
		
		String query = "";
		query += " INSERT INTO tb_activity_info( ssid, activity_class, activity_title, date_begin, date_end, date_period, latitude, longitude ) ";
		query += " VALUES( ?, ?, ?, ?, ?, ?, ?, ? )";

		String params[] = new String[ 8 ];
		// ssid is NOT NULL in tb_activity_info, so setSessionId must be called before any activity
		// is recorded.
		params[ 0 ] = this.sessionId;
		params[ 1 ] = activityClass;
		params[ 2 ] = activityTitle;
		params[ 3 ] = dateBegin;
		params[ 4 ] = dateEnd;
		params[ 5 ] = String.valueOf( datePeriod );
		params[ 6 ] = this.preferences.getString( "moaa_latitude", "" );
		params[ 7 ] = this.preferences.getString( "moaa_longitude", "" );

		// 관리 대상 데이터 db 저장 (map: dynamic)
		this.database.execSQL( query, params );
	}	
	
	/**
     * @brief	액티비티 정보 테이블에 대한 조회 동작을 담당하는 함수
     * 
     * @param	None
     * @return	ActivityInfo 오브젝션들을 담은 ArrayList
     * 
     */	
	public ArrayList<ActivityInfo> selectActivityInfo()
	{
		ArrayList<ActivityInfo> data = new ArrayList<ActivityInfo>();

		String query = "";		
		// The newest activity row is excluded, matching deleteActivityInfo, which keeps that same
		// row.
		query += "SELECT * FROM tb_activity_info WHERE idx < ( SELECT MAX( idx ) from tb_activity_info )";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery( query, null );
		if( cursor != null )
		{
			if( cursor.getCount() > 0 )
			{
				while( cursor.moveToNext() == true )
				{
					ActivityInfo temp = new ActivityInfo();
					temp.setFromDictionary( MoaaInfo.dictionaryFromCursor( cursor ) );
					data.add( temp );
				}
			}
			cursor.close();
		}
		
		return data;
	}	
	
	/**
     * @brief	액티비티 정보 테이블에 대한 delete 동작을 담당하는 함수
     * 
     * @param	None
     * @return	None
     * 
     */	
	public void deleteActivityInfo()
	{
		// The row with the highest idx is kept, and all older rows are removed.
		this.database.execSQL("DELETE FROM tb_activity_info WHERE idx < ( SELECT MAX(idx) from tb_activity_info )");
	}		
	
}
