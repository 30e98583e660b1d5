package at.telnorix;

/**
 * This class contains all constants needed to play a video on YouTube.
 */
public class Config {

	// Change the code to use alternative videos.
	public static String YOUTUBE_VIDEO_CODE = "xQ5uEM7mXIE";

	// Address of the quiz server; every request in mysql is sent to a script under it.
	public static String SERVER_URL = "https://www.quizhost.example/quiz/";


	// Set your developer key here
	public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";

}
