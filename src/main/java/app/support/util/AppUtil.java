/*
 * Static helpers used across the app: typed writes to two named SPUtils preference stores, setup
 * and lookup of the normal and private accounts group (name, cover, creation time), legal web
 * pages opened in a fragment host activity, Material shape drawable updates, ID, date and
 * status-message formatting, an EGL texture-size query, and Gson parsing. Preference writes pass
 * true as the commit flag, and readers fall back to the same defaults the setup code writes. JSON
 * text flows from parseString to parseReader, which forces lenient mode, then to readJsonElement,
 * which maps reader failures onto Gson exceptions. The Gson and JsonHelper instances are created
 * lazily and shared through the static fields.
 */
package app.support.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.R;
import com.draveto.module.smartapp.base.SmartFragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import d.h.a.a.a.d.f_2;
import app.base.util.JsonHelper;
import app.base.util.MediaUtils;
import app.base.Constants;
import app.pay.api.UserPrefs;
import smart.kit.app.io.AssetReader;
import smart.kit.app.lib.base.WebFragment;
import app.module.web.WebPageData;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

@SuppressWarnings( {"unused", "deprecation", "WeakerAccess"} )
@Deprecated
public class AppUtil {

    // Null until getGson or getJsonStore first runs; both methods create it on demand and reuse it
    // afterwards.
    public static Gson gson = null;
    // Built around the gson instance that exists when getJsonStore first runs; replacing gson
    // later does not rebuild this helper.
    public static JsonHelper jsonStore;

    // Writes go to the "smart_pref" store from getPrefs with the commit flag set; setDataPref
    // alone targets the separate "sz_data_pref" store.
    public static void setLongPref( String key, long value ) {
        getPrefs().put( key, value, true );
    }

    public static void setDataPref( String key, String value ) {
        getDataPrefs().put( key, value, true );
    }

    public static void setBooleanPref( String key, boolean value ) {
        getPrefs().put( key, value, true );
    }

    public static void setStringPref( String key, String value ) {
        getPrefs().put( key, value, true );
    }

    // For a VIP user, any stored remark is cleared and the new remark is dropped; otherwise the
    // remark is appended to a comma-separated history. Every exception is printed and swallowed,
    // so callers never see a failure.
    public static void appendPayOrderRemark( String remark ) {
        try {
            if ( UserPrefs.isVip( InitApp.context ) ) {
                String old = UserPrefs.getString( InitApp.context, "pay_order_remark_info", "" );
                if ( !TextUtils.isEmpty( old ) ) {
                    UserPrefs.putString( InitApp.context, "pay_order_remark_info", "" );
                }
            }
            else {
                String old = UserPrefs.getString( InitApp.context, "pay_order_remark_info", "" );
                if ( TextUtils.isEmpty( old ) ) {
                    UserPrefs.putString( InitApp.context, "pay_order_remark_info", remark );
                }
                else {
                    // Only the newest 1024 characters are kept: with a 1020-character history and
                    // a 10-character remark, temp is 1031 long and substring(7) drops the oldest 7
                    // characters, which may cut an older entry in the middle.
                    String temp = String.format( "%s,%s", old, remark );
                    if ( temp.length() > 1024 ) {
                        temp = temp.substring( temp.length() - 1024 );
                    }
                    UserPrefs.putString( InitApp.context, "pay_order_remark_info", temp );
                }
            }
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    // Starts the generic fragment host with two extras: the WebFragment class name to show and
    // page data built from the bundled privacy policy asset.
    public static void openPrivacyPolicy( Activity activity ) {
        Intent intent = new Intent( activity, SmartFragmentActivity.class );
        intent.putExtra( "extra_fragment_class_name", WebFragment.class.getName() );
        intent.putExtra( "extra_data",
                         WebPageData.createPrivacy( activity.getApplicationContext(), "smartapp/smartapp_meitastyle_privacy_policy.html" ) );
        activity.startActivity( intent );
    }

    public static void openTermsOfService( Activity activity ) {
        Intent intent = new Intent( activity, SmartFragmentActivity.class );
        intent.putExtra( "extra_fragment_class_name", WebFragment.class.getName() );
        Context applicationContext = activity.getApplicationContext();
        String asset = "terms_service.html";
        // A top-level "terms_service.html" asset takes priority, and the smartapp copy is used
        // only when that asset is absent.
        if ( !AssetReader.exists( applicationContext, asset ) ) {
            asset = "smartapp/smartapp_meitastyle_terms_service.html";
        }
        intent.putExtra( "extra_data",
                         WebPageData.createTerms( applicationContext,
                                asset ) );
        activity.startActivity( intent );
    }

    // The offset is applied as the MaterialShapeDrawable elevation.
    public static void setDrawableOffset( View view, float offset ) {
        Drawable bg = view.getBackground();
        // Backgrounds of other types are left unchanged. invalidateSelf() runs only when the value
        // actually changes.
        if ( bg instanceof MaterialShapeDrawable ) {
            MaterialShapeDrawable drawable = (MaterialShapeDrawable) bg;
            if ( drawable.getElevation() != offset ) {
                drawable.setElevation( offset );
                drawable.invalidateSelf();
            }
        }
    }

    public static void syncViewDimension( View view, MaterialShapeDrawable drawable ) {
        // The dimension is copied only when the drawable's elevation overlay is enabled.
        boolean overlayEnabled = drawable.isElevationOverlayEnabled();
        if ( overlayEnabled ) {
            // Uses the Material library's internal ViewUtils to sum the elevations of the view's
            // ancestors; the drawable is invalidated only when that sum differs from the stored
            // one.
            float dim = com.google.android.material.internal.ViewUtils.getParentAbsoluteElevation( view );
            if ( drawable.getParentAbsoluteElevation() != dim ) {
                drawable.setParentAbsoluteElevation( dim );
                drawable.invalidateSelf();
            }
        }
    }

    // Each group keeps its own keys, with the private group using the KEY_PRIVATE_ prefix.
    // Defaults are written only while the group's init flag is unset, so later calls leave user
    // changes alone.
    public static void initAccountsGroup( boolean isPrivate ) {
        boolean isInit;
        if ( isPrivate ) {
            isInit = getPrefs().getBoolean( "KEY_PRIVATE_IS_ACCOUNTS_GROUP_INIT" );
        }
        else {
            isInit = getPrefs().getBoolean( "KEY_IS_ACCOUNTS_GROUP_INIT" );
        }
        if ( !isInit ) {
            // Sets the default name, an empty local cover path, the default bundled cover name and
            // the creation time. The empty path is what makes getCoverFile fall back to the
            // bundled cover name.
            AppUtil.setBooleanPref( isPrivate ? "KEY_PRIVATE_IS_ACCOUNTS_GROUP_INIT" : "KEY_IS_ACCOUNTS_GROUP_INIT",
                                    true );
            AppUtil.setStringPref( isPrivate ? "KEY_PRIVATE_ACCOUNTS_GROUP_NAME" : "KEY_ACCOUNTS_GROUP_NAME", "我的手帐本" );
            String newCoverFileName = isPrivate ? "mt_sz_9ff8_ybzr2.png" : "mt_sz_9ff8_ybzr.png";
            AppUtil.setStringPref( isPrivate ? "KEY_PRIVATE_ACCOUNTS_GROUP_COVER_LOCAL_FILE_PATH" :
                                   "KEY_ACCOUNTS_GROUP_COVER_LOCAL_FILE_PATH", "" );
            AppUtil.setStringPref( isPrivate ? "KEY_PRIVATE_ACCOUNTS_GROUP_COVER_FILE_NAME" :
                                   "KEY_ACCOUNTS_GROUP_COVER_FILE_NAME", newCoverFileName );
            AppUtil.setLongPref( isPrivate ? "KEY_PRIVATE_ACCOUNTS_GROUP_CREATE_TS" :
                                 "KEY_ACCOUNTS_GROUP_CREATE_TS", System.currentTimeMillis() );
        }
        // Runs once, guarded by KEY_CORRECT_OVD_2. It only changes the non-private group, whatever
        // isPrivate is. A missing name reads as "xcdh.png", so an unset name is also moved to the
        // new default cover.
        if ( !getPrefs().getBoolean( "KEY_CORRECT_OVD_2" ) ) {
            SPUtils prefs = getPrefs();
            String name = prefs.getString( "KEY_ACCOUNTS_GROUP_COVER_FILE_NAME", "xcdh.png" );
            if ( name.equals( "xcdh.png" ) ) {
                setCoverFileName( "mt_sz_9ff8_ybzr.png", false );
            }
            setBooleanPref( "KEY_CORRECT_OVD_2", true );
        }
    }

    // An empty data string gives a random UUID; any other string gives a name-based UUID from its
    // bytes in the platform default charset, so equal data always yields the same ID. Hyphens are
    // removed, so the result is the prefix followed by 32 hex digits, for example 33 characters
    // for prefix "2". A null data argument throws NullPointerException at equals.
    public static String generateIdWithPrefix( String prefix, String data ) {
        UUID uuid;
        boolean isEmpty = data.equals( "" );
        if ( isEmpty ) {
            uuid = UUID.randomUUID();
        }
        else {
            uuid = UUID.nameUUIDFromBytes( data.getBytes() );
        }
        return new StringBuilder( prefix )
                .append( uuid.toString().replace( "-", "" ) )
                .toString();
    }

    // A usable ANDROID_ID gives a stable "2"-prefixed hash of it; a null value, an empty value,
    // the one listed value or any exception falls through to a "9"-prefixed random ID, which
    // differs on every call.
    @SuppressLint( "HardwareIds" )
    public static String createDeviceId( Context context ) {
        String id = "";
        try {
            id = Settings.Secure.getString( context.getContentResolver(), Settings.Secure.ANDROID_ID );
            if ( "9774d56d682e549c".equals( id ) || id == null ) {
                id = "";
            }
            if ( !TextUtils.isEmpty( id ) ) {
                // ID derived from ANDROID_ID
                return generateIdWithPrefix( "2", id );
            }
        }
        catch ( Exception ignored ) {

        }
        return generateIdWithPrefix( "9", "" );
    }

    // Keeps the calendar day in the default time zone and zeroes the time, so 15:42:10.500 becomes
    // 00:00:00.000 of the same day.
    public static Timestamp toSqlDateTruncated( Date date ) {
        Calendar cal = new GregorianCalendar();
        cal.setTime( date );
        cal.set( cal.get( Calendar.YEAR ), cal.get( Calendar.MONTH ), cal.get( Calendar.DAY_OF_MONTH ),
                 0, 0, 0 );
        cal.set( Calendar.MILLISECOND, 0 );
        return new Timestamp( cal.getTimeInMillis() );
    }

    public static JsonHelper getJsonStore() {
        if ( gson == null ) {
            gson = new Gson();
        }
        if ( jsonStore == null ) {
            jsonStore = new JsonHelper( gson );
        }
        return jsonStore;
    }

    public static Gson getGson() {
        if ( gson == null ) {
            gson = new Gson();
        }
        return gson;
    }

    // Logs at error level under a fixed tag, including the stack trace of e.
    public static void logError( String msg, Exception e ) {
        Log.e( "OMIDLIB", msg, e );
    }

    // Both null and "" fail, since TextUtils.isEmpty treats them alike.
    public static void checkNotEmpty( String reference, String msg ) {
        if ( TextUtils.isEmpty( reference ) ) {
            throw new IllegalArgumentException( msg );
        }
    }

    public static void checkNotNull( Object reference, String msg ) {
        if ( reference == null ) {
            throw new IllegalArgumentException( msg );
        }
    }

    // Throws without a message, so the caller's stack trace is the only context.
    public static void checkArgument( boolean state ) {
        if ( !state ) {
            throw new IllegalArgumentException();
        }
    }

    // Three combinations are rejected: an owner of NONE, and a creative or impression of
    // DEFINED_BY_JAVASCRIPT paired with a NATIVE owner. Every other combination passes without
    // change.
    public static void validateOwners( d.h.a.a.a.d.j_2 owner, f_2 creative, d.h.a.a.a.d.i_2 impression ) {
        if ( owner == d.h.a.a.a.d.j_2.NONE ) {
            throw new IllegalArgumentException( "Impression owner is none" );
        }
        if ( creative == f_2.DEFINED_BY_JAVASCRIPT && owner == d.h.a.a.a.d.j_2.NATIVE ) {
            throw new IllegalArgumentException( "ImpressionType/CreativeType " +
                                                "can only be defined as DEFINED_BY_JAVASCRIPT " +
                                                "if Impression Owner is JavaScript" );
        }

        if ( impression == d.h.a.a.a.d.i_2.DEFINED_BY_JAVASCRIPT && owner == d.h.a.a.a.d.j_2.NATIVE ) {
            throw new IllegalArgumentException( "ImpressionType/CreativeType " +
                                                "can only be defined as DEFINED_BY_JAVASCRIPT " +
                                                "if Impression Owner is JavaScript" );
        }
    }

    // Throws unless g is true and h is false; g is tested first, so a session with both flags
    // unset reports "not started".
    public static void assertStarted( d.h.a.a.a.d.m adSession ) {
        if ( !adSession.g ) {
            throw new IllegalStateException( "AdSession is not started" );
        }
        if ( adSession.h ) {
            throw new IllegalStateException( "AdSession is finished" );
        }
    }

    public static void assertNotFinished( d.h.a.a.a.d.m adSession ) {
        if ( adSession.h ) {
            throw new IllegalStateException( "AdSession is finished" );
        }
    }

    // With the constant on the left, a null c.a does not cause a NullPointerException and throws
    // the IllegalStateException like any other non-NATIVE value.
    public static void assertNativeImpression( d.h.a.a.a.d.m adSession ) {
        if ( d.h.a.a.a.d.j_2.NATIVE != adSession.c.a ) {
            throw new IllegalStateException( "Impression event is not expected from the Native AdSession" );
        }
    }

    // Every style other than 1, negatives included, yields a RoundedCornerTreatment.
    public static com.google.android.material.shape.CornerTreatment createCornerTreatment( int style ) {
        switch ( style ) {
            case 0:
            default: {
                return new com.google.android.material.shape.RoundedCornerTreatment();
            }
            case 1: {
                return new com.google.android.material.shape.CutCornerTreatment();
            }
        }
    }

    public static String formatDateTime( long ts ) {
        return formatWithPattern( ts, "yyyy-MM-dd HH:mm:ss" );
    }

    public static String formatDate( long ts ) {
        return formatWithPattern( ts, "yyyy/MM/dd" );
    }

    // The locale is the first one in the app context's configuration on API 24 and later, and the
    // single legacy locale field before that. The time zone is fixed to Constants.TIME_ZONE, not
    // the device zone, so a timestamp formats the same on every device. A new SimpleDateFormat is
    // built per call, so no formatter instance is shared between threads.
    public static String formatWithPattern( long ts, String pattern ) {
        Context context = InitApp.context;
        int sdkVersion = Build.VERSION.SDK_INT;
        Configuration config = context.getResources().getConfiguration();
        Locale locale;
        if ( sdkVersion >= Build.VERSION_CODES.N ) {
            locale = config.getLocales().get( 0 );
        }
        else {
            locale = config.locale;
        }
        SimpleDateFormat sdf = new SimpleDateFormat( pattern, locale );
        sdf.setTimeZone( Constants.TIME_ZONE );
        return sdf.format( new Date( ts ) );
    }

    // Returns the same default name that initAccountsGroup stores when the key is unset.
    public static String getAccountsGroupName( boolean isPrivate ) {
        SPUtils prefs = getPrefs();
        return prefs.getString(
                isPrivate ? "KEY_PRIVATE_ACCOUNTS_GROUP_NAME" : "KEY_ACCOUNTS_GROUP_NAME",
                "我的手帐本" );
    }

    // A non-empty stored local path wins and is returned as a File without checking that it
    // exists. Otherwise the stored cover name, or the group's default name, is resolved under the
    // "cover" asset directory.
    public static File getCoverFile( boolean isPrivate ) {
        String localPath = getPrefs().getString(
                isPrivate ? "KEY_PRIVATE_ACCOUNTS_GROUP_COVER_LOCAL_FILE_PATH" :
                "KEY_ACCOUNTS_GROUP_COVER_LOCAL_FILE_PATH" );
        if ( !TextUtils.isEmpty( localPath ) ) {
            return new File( localPath );
        }
        else {
            String name = getPrefs().getString(
                    isPrivate ? "KEY_PRIVATE_ACCOUNTS_GROUP_COVER_FILE_NAME" :
                    "KEY_ACCOUNTS_GROUP_COVER_FILE_NAME",
                    isPrivate ? "mt_sz_9ff8_ybzr2.png" : "mt_sz_9ff8_ybzr.png" );
            return MediaUtils.getAssetFile( InitApp.context, "cover", name );
        }
    }

    // The local path is cleared first because getCoverFile prefers any non-empty path, and the new
    // name would otherwise be ignored.
    public static void setCoverFileName( String fileName, boolean isPrivate ) {
        setStringPref( isPrivate ? "KEY_PRIVATE_ACCOUNTS_GROUP_COVER_LOCAL_FILE_PATH" :
                       "KEY_ACCOUNTS_GROUP_COVER_LOCAL_FILE_PATH", "" );
        setStringPref( isPrivate ? "KEY_PRIVATE_ACCOUNTS_GROUP_COVER_FILE_NAME" :
                       "KEY_ACCOUNTS_GROUP_COVER_FILE_NAME", fileName );
    }

    // Builds a throwaway EGL setup (default display, a config allowing pbuffers, a 64x64 pbuffer
    // surface and a GLES 1 context), makes it current, reads GL_MAX_TEXTURE_SIZE, then unbinds and
    // destroys everything and terminates the display. The final eglMakeCurrent leaves the calling
    // thread with no current context.
    public static int queryMaxTextureSize() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay( EGL10.EGL_DEFAULT_DISPLAY );
        int[] version = new int[2];
        egl.eglInitialize( display, version );
        int[] configAttr = {
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfig = new int[1];
        egl.eglChooseConfig( display, configAttr, configs, 1, numConfig );
        EGLConfig config = configs[ 0 ];
        int[] surfAttr = {
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE
        };
        EGLSurface surface = egl.eglCreatePbufferSurface( display, config, surfAttr );
        int[] ctxAttr = { EGL14.EGL_CONTEXT_CLIENT_VERSION, 1, EGL10.EGL_NONE };
        EGLContext context = egl.eglCreateContext( display, config, EGL10.EGL_NO_CONTEXT, ctxAttr );
        egl.eglMakeCurrent( display, surface, surface, context );
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv( GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0 );
        egl.eglMakeCurrent( display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT );
        egl.eglDestroySurface( display, surface );
        egl.eglDestroyContext( display, context );
        egl.eglTerminate( display );

        // If the query left the array at 0, 4096 is returned in its place.
        return maxSize[ 0 ] == 0 ? 4096 : maxSize[ 0 ];
    }

    // The "\\s*" pattern removes every whitespace character, not only the ends, so "AB 12 C"
    // becomes "AB12C"; a null model gives "".
    public static String getDeviceModel() {
        String model = Build.MODEL;
        if ( model != null ) {
            return model.trim().replaceAll( "\\s*", "" );
        }
        return "";
    }

    // For a pure rotation by angle a, MSCALE_X is cos a and MSKEW_X is -sin a, so -atan2(-sin a,
    // cos a) recovers a. For a 90° rotation, atan2(-1, 0) is -π/2, giving π/2 or 90. For -30°,
    // theta is -π/6 and is shifted to 11π/6, or 330, so results fall in [0, 360) degrees or [0,
    // 2π) radians.
    public static double getRotationAngle( Matrix matrix, boolean transferToDeg ) {
        float[] values = new float[ 9 ];
        matrix.getValues( values );
        double theta = -Math.atan2( values[ Matrix.MSKEW_X ], values[ Matrix.MSCALE_X ] );
        if ( theta < 0 )
            theta += 2 * Math.PI; // [0, 2PI)
        double degrees = theta / Math.PI * 180.0d;
        if ( transferToDeg ) {
            return degrees;
        }
        return theta;
    }

    // Only one ContextWrapper layer is unwrapped. Application contexts, deeper wrappers and null
    // all count as valid.
    public static boolean isContextValid( Context context ) {
        if ( context instanceof Activity ) {
            return !isActivityDead( ( (Activity) context ) );
        }
        else if ( context instanceof ContextWrapper ) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if ( contextWrapper.getBaseContext() instanceof Activity ) {
                return !isActivityDead( ( (Activity) contextWrapper.getBaseContext() ) );
            }
        }
        return true;
    }

    public static boolean isActivityDead( Activity activity ) {
        // A null activity counts as dead, so callers need no separate null check.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    // Returns null only for an attached, VISIBLE view with non-zero alpha; otherwise it names the
    // first failing condition. Alpha is checked only for VISIBLE views, and any other visibility
    // value maps to "viewNotVisible".
    public static String getViewStateError( View view ) {
        if ( !view.isAttachedToWindow() ) {
            return "notAttached";
        }
        switch ( view.getVisibility() ) {
            case View.VISIBLE:
                if ( view.getAlpha() == 0 ) {
                    return "viewAlphaZero";
                }
                else {
                    return null;
                }
            case View.INVISIBLE:
                return "viewInvisible";
            case View.GONE:
                return "viewGone";
            default:
                return "viewNotVisible";
        }
    }

    // The store name and private mode must match everywhere, because setters and readers reach the
    // same preferences only by going through this method.
    public static SPUtils getPrefs() {
        return SPUtils.getInstance( "smart_pref", Context.MODE_PRIVATE );
    }

    public static SPUtils getDataPrefs() {
        return SPUtils.getInstance( "sz_data_pref", Context.MODE_PRIVATE );
    }

    // Peeking sets isEmpty to false only after a first token is seen. An EOF before that is an
    // empty document, while an EOF after it is a truncated one and throws JsonSyntaxException.
    // Syntax and number errors also become JsonSyntaxException, and other IO errors become
    // JsonIOException.
    public static com.google.gson.JsonElement readJsonElement( com.google.gson.stream.JsonReader reader ) {
        boolean isEmpty = true;
        try {
            reader.peek();
            isEmpty = false;
            return TypeAdapters.JSON_ELEMENT.read( reader );
        }
        catch ( EOFException e ) {
            // An empty document yields a JsonNull instead of an exception.
            if ( isEmpty ) {
                return JsonNull.INSTANCE;
            }
            throw new JsonSyntaxException( e );
        }
        catch ( com.google.gson.stream.MalformedJsonException e ) {
            throw new JsonSyntaxException( e );
        }
        catch ( IOException e ) {
            throw new JsonIOException( e );
        }
        catch ( java.lang.NumberFormatException e ) {
            throw new JsonSyntaxException( e );
        }
    }

    /**
     * Returns a {@link SimpleDateFormat} (US locale) corresponding to the given `dateStyle` and `timeStyle`.<br/>
     * <pre><code>style=0 FULL</code></pre>
     * <pre><code>style=1 LONG</code></pre>
     * <pre><code>style=2 MEDIUM</code></pre>
     * <pre><code>style=3 SHORT</code></pre>
     */
    public static DateFormat getDateTimeFormat( int dateStyle, int timeStyle ) {
        String pattern;
        switch ( dateStyle ) {
            case 0:
                pattern = "EEEE, MMMM d, yyyy";
                break;
            case 1:
                pattern = "MMMM d, yyyy";
                break;
            case 2:
                pattern = "MMM d, yyyy";
                break;
            case 3:
                pattern = "M/d/yy";
                break;
            default:
                throw new IllegalArgumentException( "Unknown DateFormat style: " + dateStyle );
        }

        // The single space joins the date and time parts, so dateStyle 2 with timeStyle 3 gives
        // "MMM d, yyyy h:mm a".
        pattern += " ";
        switch ( timeStyle ) {
            case 0:
                // Time styles 0 and 1 produce the same pattern, each ending with the zone.
                pattern += "h:mm:ss a z";
                break;
            case 1:
                pattern += "h:mm:ss a z";
                break;
            case 2:
                pattern += "h:mm:ss a";
                break;
            case 3:
                pattern += "h:mm a";
                break;
            default:
                throw new IllegalArgumentException( "Unknown DateFormat style: " + timeStyle );
        }

        return new SimpleDateFormat( pattern, Locale.US );
    }

    // Rejects trailing content after the first value. For example, "1 2" throws because a second
    // value remains. A JsonNull result is returned before that check.
    public static com.google.gson.JsonElement parseString( String json ) {
        try {
            com.google.gson.stream.JsonReader reader = new com.google.gson.stream.JsonReader( new StringReader( json ) );
            com.google.gson.JsonElement element = parseReader( reader );
            Objects.requireNonNull( element );
            if ( element instanceof JsonNull ) {
                return element;
            }
            // The reader's leniency was restored by parseReader, so this trailing check on a fresh
            // reader runs in strict mode.
            com.google.gson.stream.JsonToken next = reader.peek();
            if ( next != com.google.gson.stream.JsonToken.END_DOCUMENT ) {
                throw new JsonSyntaxException( "Did not consume the entire document." );
            }
            return element;
        }
        catch ( com.google.gson.stream.MalformedJsonException e ) {
            throw new JsonSyntaxException( e );
        }
        catch ( IOException e ) {
            throw new JsonIOException( e );
        }
        catch ( java.lang.NumberFormatException e ) {
            throw new JsonSyntaxException( e );
        }
    }

    // Forces lenient parsing for this read and puts back the caller's setting in finally, even
    // when parsing throws. Stack overflow and out-of-memory from deeply nested or huge input are
    // rethrown as JsonParseException.
    public static com.google.gson.JsonElement parseReader( com.google.gson.stream.JsonReader reader ) {
        // The caller's lenient setting is saved before it is forced on, so the finally block can
        // put it back.
        boolean lenient = reader.isLenient();
        reader.setLenient( true );
        try {
            return readJsonElement( reader );
        }
        catch ( StackOverflowError e ) {
            throw new JsonParseException( "Failed parsing JSON source: " + reader + " to Json", e );
        }
        catch ( OutOfMemoryError e ) {
            throw new JsonParseException( "Failed parsing JSON source: " + reader + " to Json", e );
        }
        finally {
            reader.setLenient( lenient );
        }
    }

    @SuppressWarnings( "WeakerAccess" )
    public static String getStatusMessage( Context context, int status ) {
        int id = R.string.mt_sz_status_code_unknown_error;
        switch ( status ) {
            case 101: {
                id = R.string.mt_sz_status_code_data_disconnected;
                break;
            }
            case 102: {
                id = R.string.mt_sz_status_code_connect_error;
                break;
            }
            case 410: {
                id = R.string.mt_sz_need_login;
                break;
            }

            case 200: {
                id = R.string.mt_sz_status_code_success;
                break;
            }
            case 201: {
                id = R.string.mt_sz_status_code_bad_request;
                break;
            }
            case 202: {
                id = R.string.mt_sz_status_code_does_not_exist;
                break;
            }
            case 203: {
                id = R.string.mt_sz_status_code_repeat_request;
                break;
            }
            case 204: {
                id = R.string.mt_sz_status_code_time_seq_error;
                break;
            }
            case 205: {
                id = R.string.mt_sz_status_code_sys_not_init;
                break;
            }

            case 206: {
                id = R.string.mt_sz_status_code_empty_params;
                break;
            }
            case 207: {
                id = R.string.mt_sz_status_code_invalid_params;
                break;
            }
        }
        return context.getString( id );
    }
}
