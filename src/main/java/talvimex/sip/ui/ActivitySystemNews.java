package talvimex.sip.ui;

/**
 * Title: ActivitySystemNews<br>
 * Description: 系统消息：更多设置里的消息，与 ActivityNews 相同，按 "data.id" 显示标题、正文和时间<br>
 */
public class ActivitySystemNews extends ActivityNews {
}
