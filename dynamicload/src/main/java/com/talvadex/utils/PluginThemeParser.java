/*
 * Reads an XML resource named by sResourceName from a package's resources and fills a fresh
 * ThemeInfo from its "appwidget" and "preview" elements. Both getPluginTheme overloads set the
 * shared fields mPackageName, mResources and mThemeInfo before calling parse, which reads them, so
 * each call replaces the previous call's state. The first overload takes the package name from the
 * plugin manager's current theme and the resources from getPackage. Parse and I/O errors are only
 * logged, and the ThemeInfo is returned with whatever fields were set before the error.
 */
package com.talvadex.utils;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.talvadex.dynamicload.internal.DLPluginManager;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PluginThemeParser {

	static final String TAG = "PluginThemeParser";

	static final String sResourceName = "locker_favorites";
	Resources mResources;
	String mPackageName;
	ThemeInfo mThemeInfo;

	public PluginThemeParser() {

	}

	public ThemeInfo getPluginTheme(DLPluginManager pluginManager) {
		mPackageName = pluginManager.getCurrentTheme();
		mResources = pluginManager.getPackage(mPackageName).resources;

		mThemeInfo = new ThemeInfo();
		parse();

		return mThemeInfo;
	}

	/**
	 * The same for a package that is not loaded as a plugin (the host's own resources).
	 */
	public ThemeInfo getPluginTheme(Resources resources, String packageName) {
		mPackageName = packageName;
		mResources = resources;
		mThemeInfo = new ThemeInfo();
		parse();
		return mThemeInfo;
	}

	private void parse() {
		Log.i(TAG, "dlplugin parser xml");
		// getIdentifier yields 0 when the package has no xml resource of that name; then nothing
		// is parsed and every ThemeInfo field stays null.
		int id = mResources.getIdentifier(sResourceName, "xml", mPackageName);
		if (id != 0) {
			XmlResourceParser parser = mResources.getXml(id);

			try {
				XmlUtils.beginDocument(parser, "favorites");

				// Depth of the root element, so that closing tags of nested elements do not end
				// the loop, only the root's own END_TAG.
				final int depth = parser.getDepth();
				int type;

				// Walk the children of the root element until it closes or the document ends
				while (((type = parser.next()) != XmlPullParser.END_TAG || parser
						.getDepth() > depth)
						&& type != XmlPullParser.END_DOCUMENT) {

					if (type != XmlPullParser.START_TAG) {
						continue;
					}
					String name = parser.getName();

					// Attributes are looked up in the namespace of the element's first attribute,
					// or with no namespace if it has none.
					String attributeNamespace = parser.getAttributeCount() > 0 ? parser.getAttributeNamespace(0) : null;
					if ("appwidget".equals(name)) {

						// String.valueOf turns a missing attribute into the text "null" rather
						// than null; a repeated element overwrites the earlier values.
						mThemeInfo.mPackageName = String.valueOf(parser
								.getAttributeValue(attributeNamespace, "packageName"));

						mThemeInfo.mProvider = String.valueOf(parser
								.getAttributeValue(attributeNamespace, "className"));

						mThemeInfo.mService = String.valueOf(parser
								.getAttributeValue(attributeNamespace, "service"));

						mThemeInfo.mSetting = String.valueOf(parser
								.getAttributeValue(attributeNamespace, "setting"));

						mThemeInfo.mLocation = String.valueOf(parser
								.getAttributeValue(attributeNamespace, "location"));

					} else if ("preview".equals(name)) {

						mThemeInfo.mPreview = String.valueOf(parser
								.getAttributeValue(attributeNamespace, "activity"));

					}
					Log.i(TAG, "dlplugin parser xml--location:"
							+ mThemeInfo.mLocation);
				}

			} catch (XmlPullParserException e) {
				Log.d(TAG, "exception:" + e.toString());
			} catch (IOException e) {
				Log.w(TAG, "Got exception parsing favorites.", e);
			} finally {
				// Closing in finally releases the parser even when parsing fails.
				parser.close();
			}
		}
	}

}
