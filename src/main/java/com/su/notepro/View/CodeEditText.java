/*
 * Edit text that, when Config.mode is 0, paints grey line numbers in a left gutter with a vertical
 * divider, and widens its left padding as the line count gains digits; any other mode draws plain
 * text with zero padding. The constructor sets the starting padding, and each onDraw recomputes
 * the gutter from getLineCount before calling the superclass, so the text is drawn over the
 * numbers. Config.mode is read on every draw, so a change takes effect at the next redraw.
 */
package com.su.notepro.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import com.su.notepro.config.Config;

public class CodeEditText extends android.support.v7.widget.AppCompatEditText {

    /**
     * Loop counter for onDraw, left equal to the line count afterwards; in the constructor it is
     * still 0, so countDigits(1)=1 gives padding 50.
     */
    private int lineIndex;
    private Paint linePaint;

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Config.mode == 0){
            //获取焦点
            this.setFocusable(true);
            linePaint = new Paint();
            //设置画笔颜色
            linePaint.setColor(Color.RED);
            //设置画笔的粗细
            linePaint.setStrokeWidth(2);
            //设置 padding
            this.setPadding(50+(countDigits(lineIndex+1)-1)*25, 0, 0, 0);
        }else{
            this.setPadding(0,0,0,0);
        }
        this.setGravity(Gravity.TOP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (Config.mode ==0){
            Paint paint = new Paint();
            paint.setColor(Color.rgb(200,200,200));
            paint.setTextSize(45f);
            //循环
            for(lineIndex = 0;lineIndex <this.getLineCount();lineIndex++) {
                float baseLine = (lineIndex + 1) * this.getLineHeight() -(this.getLineHeight()/2.4f-11);
                //获取正确的位置
                canvas.drawText(String.valueOf(lineIndex + 1), 0, baseLine, paint);
                canvas.save();
            }
            int lineHeight = this.getLineHeight();
            int lineCount = this.getLineCount();

            Paint brush = new Paint();
            brush.setColor(Color.rgb(208,208,208));
            //根据行数的不同，分隔线的长度会被拉长
            canvas.drawLine(37+(countDigits(lineIndex+1)-1)*25, -20, 37+(countDigits(lineIndex+1)-1)*25, lineCount*lineHeight+this.getHeight()-10, brush);
            canvas.save();
            canvas.restore();
            //改变 padding 值
            this.setPadding(50+(countDigits(lineIndex+1)-1)*25, 0, 0, 0);
        }else{
            this.setPadding(0,0,0,0);
        }
        super.onDraw(canvas);
    }


    /**
     * Counts decimal digits by repeated division by 10, e.g. 120 gives 3; zero or negative input
     * gives 0.
     */
    public int countDigits(int num){
        int cnt = 0;
        while(num > 0){
            num = num /10;
            cnt++;
        }
        return cnt;
    }
}
